/*
 * Keeps a list of items and one selected position for a RecyclerView. When the selection moves,
 * only the old and new selected rows are redrawn.
 */
package com.dalsadex.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewItemAdapter<ITEM, VH: RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {
    private var items = listOf<ITEM>()

    var selectedPosition = RecyclerView.NO_POSITION
        private set

    /**
     * An item not in the list, or null, gives -1, which clears the selection.
     */
    fun setSelectedItem(item: ITEM?) {
        setSelectedItem(items.indexOf(item))
    }

    /**
     * Ignored when the position is unchanged or at or past itemCount; for example, with 4 items,
     * position 5 does nothing. A negative value clears the selection and redraws only the old row.
     */
    fun setSelectedItem(position: Int) {
        if (selectedPosition != position && position < itemCount) {
            val lastSelectedPosition = selectedPosition
            selectedPosition = position
            if (lastSelectedPosition >= 0 && lastSelectedPosition < itemCount)
                notifyItemChanged(lastSelectedPosition)
            if (position >= 0)
                notifyItemChanged(position)
        }
    }

    fun isItemSelected(position: Int): Boolean {
        return selectedPosition == position
    }

    /**
     * Does not reset selectedPosition when the list is replaced.
     */
    open fun setItems(items: List<ITEM>) {
        this.items = items
        notifyDataSetChanged()
    }

    val isHasItems get() = items.isNotEmpty()

    override fun getItemCount() = items.size

    open fun getItem(position: Int): ITEM = items[position]
}
