/*
 * Wraps a SpinnerAdapter and puts one disabled placeholder row, drawn by the
 * NothingSelectedViewProvider, at position 0. Every other position is shifted by EXTRA and served
 * by the wrapped adapter. Items, ids, emptiness and observer registration go through the wrapped
 * adapter, so its data changes reach the spinner.
 */
package com.dalsadex.adapter

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.SpinnerAdapter

class NothingSelectedSpinnerAdapter(
    val id: Int,
    private val viewProvider: NothingSelectedViewProvider,
    private val adapter: SpinnerAdapter
) : SpinnerAdapter, ListAdapter {

    companion object {
        protected const val EXTRA = 1

        /**
         * Turns a wrapped-adapter index into a spinner position; for example, wrapped item 0 is
         * spinner position 1.
         */
        fun getSpinnerItemPosition(position: Int): Int = position + EXTRA
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0) {
            viewProvider.getNothingSelectedView(this, parent)
        } else {
            // Passes null instead of convertView, so the wrapped adapter builds a new view each
            // time rather than receiving a view that may be the placeholder.
            adapter.getView(position - EXTRA, null, parent)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            // A null dropdown view from the provider becomes an empty View.
            return viewProvider.getNothingSelectedDropdownView(this, parent) ?: View(parent.context)
        }
        return adapter.getDropDownView(position - EXTRA, null, parent)
    }

    override fun getCount(): Int {
        val count = adapter.count
        // An empty wrapped adapter gives 0, with no placeholder row, while 3 wrapped items give 4.
        return if (count == 0) 0 else count + EXTRA
    }

    override fun getItem(position: Int): Any? {
        return if (position == 0) null else adapter.getItem(position - EXTRA)
    }

    override fun getItemId(position: Int): Long {
        // Position 0 gets id -1.
        return if (position >= EXTRA) adapter.getItemId(position - EXTRA) else (position - EXTRA).toLong()
    }

    override fun hasStableIds(): Boolean = adapter.hasStableIds()

    override fun isEmpty(): Boolean = adapter.isEmpty

    override fun registerDataSetObserver(observer: DataSetObserver) {
        adapter.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        adapter.unregisterDataSetObserver(observer)
    }

    override fun areAllItemsEnabled(): Boolean = false

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int = 1

    override fun isEnabled(position: Int): Boolean = (position != 0)
}
