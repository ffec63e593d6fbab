/*
 * Shows filter options as checkable rows, built on BaseRecyclerViewItemAdapter, which supplies
 * items by position and their selected state. Each row carries its item in the view tag, so one
 * shared click handler can pass that item, along with this adapter, to the listener.
 */
package com.dalsadex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ui.databinding.DrawerFilterOptionBinding

class DrawerFilterAdapter<T: DrawerFilterAdapter.DrawerFilter> : BaseRecyclerViewItemAdapter<T, DrawerFilterAdapter.DrawerFilterViewHolder>() {

    interface DrawerFilter {

        fun getTitle(context: Context): String

        fun isAll(): Boolean {
            return false
        }
    }

    interface DrawerFilterListener<T: DrawerFilter> {

        fun onItemClick(adapter: DrawerFilterAdapter<T>, item: T)
    }

    /**
     * Must be set before a row is clicked, since onItemClick reads it directly.
     */
    lateinit var listener: DrawerFilterListener<T>
        private set
    fun setListener(listener: DrawerFilterListener<T>) { this.listener = listener }

    class DrawerFilterViewHolder(internal val binding: DrawerFilterOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerFilterViewHolder {
        val binding = DrawerFilterOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.drawerFilterOption.setOnClickListener(::onItemClick)
        return DrawerFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DrawerFilterViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.drawerFilterOption.apply {
            tag = item
            isChecked = isItemSelected(position)
            text = item.getTitle(context)
        }
    }

    private fun onItemClick(view: View) {
        // The tag was set from getItem in onBindViewHolder, so it holds a T even though the cast
        // is unchecked.
        @Suppress("UNCHECKED_CAST")
        val item = view.tag as T
        listener.onItemClick(this, item)
    }

    companion object {

        /**
         * Inflates a throwaway row with no parent and measures it with unspecified width and
         * height (a spec of 0). It returns the row's natural height without attaching the row
         * anywhere.
         */
        fun calculateItemHeight(context: Context): Int {
            val viewBinding = DrawerFilterOptionBinding.inflate(LayoutInflater.from(context))
            viewBinding.root.measure(0, 0)
            return viewBinding.root.measuredHeight
        }
    }
}
