package com.dalsadex.adapter

import android.view.View
import android.view.ViewGroup

/**
 * Supplies the placeholder row's views for NothingSelectedSpinnerAdapter at position 0.
 */
interface NothingSelectedViewProvider {
    fun getNothingSelectedView(adapter: NothingSelectedSpinnerAdapter, parent: ViewGroup?): View
    /**
     * Return null to return an empty view instead
     */
    fun getNothingSelectedDropdownView(
        adapter: NothingSelectedSpinnerAdapter,
        parent: ViewGroup?
    ): View?
}
