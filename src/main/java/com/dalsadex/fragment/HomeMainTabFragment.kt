/*
 * Gives the home tab a HomeProductsAdapter bound to this fragment's click and warm-zone handlers.
 */
package com.dalsadex.fragment

import android.view.LayoutInflater
import com.dalsadex.adapter.BaseHomeProductsAdapter
import com.dalsadex.adapter.HomeProductsAdapter

class HomeMainTabFragment : HomeBaseMainTabFragment() {

	override fun createAdapter(inflater: LayoutInflater): BaseHomeProductsAdapter =
		HomeProductsAdapter(this::onItemClick, this)
}
