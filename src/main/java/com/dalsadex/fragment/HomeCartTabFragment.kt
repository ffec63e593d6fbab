/*
 * Cart tab screen with an add-product button. Tapping it switches the host to the main tab and
 * records an analytics click event.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.activity.HomeActivity
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class HomeCartTabFragment : BaseFragment() {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.home_cart, container, false)

		// The cast requires the fragment to be attached to a HomeActivity when the button is
		// tapped; any other host throws.
		view.findViewById<View>(R.id.home_cart_add_product).setOnClickListener {
			(activity as HomeActivity).selectTab("mainTab")
			AnalyticsEventHelper.onAddProductClick()
		}

		return view
	}
}
