/*
 * Plugs the inspirational-poster adapter into the shared layout selection screen, so that item
 * clicks reach the base fragment's onLayoutItemClick.
 */
package com.dalsadex.fragment

import android.view.LayoutInflater
import com.dalsadex.adapter.BaseSelectLayoutAdapter
import com.dalsadex.adapter.SelectInspirationalPosterLayoutAdapter

class EditInspirationalPosterSelectLayoutFragment : EditProductSelectLayoutFragment() {

    override fun createSelectLayoutAdapter(inflater: LayoutInflater): BaseSelectLayoutAdapter {
        return SelectInspirationalPosterLayoutAdapter(inflater, ::onLayoutItemClick)
    }
}
