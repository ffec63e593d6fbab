/*
 * Base ListAdapter for gallery grids that dispatches creation and binding by view type to subclass
 * hooks; item rows are required, and header or divider rows are optional. Header support works by
 * updateItems putting a null entry at index 0, which getItemViewType reports as the header type.
 * Subclass item binding still receives raw adapter positions, header included. Each list change
 * reaches onItemsUpdateListener with nulls removed, so the listener must be assigned before the
 * first list is submitted.
 */
package com.dalsadex.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class GalleryViewAdapter<T>(
        diffCallback: DiffUtil.ItemCallback<T>,
        val columnWidth: Int,
        private val isIncludeHeader: Boolean = false
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    fun isIncludeHeader() = isIncludeHeader

    companion object {

        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_DIVIDER = 1
        const val VIEW_TYPE_HEADER = 2

    }

    open class GalleryViewHolder(
            view: View,
            val type: Int
    ) : RecyclerView.ViewHolder(view)

    abstract fun onCreateItemViewHolder(
            parent: ViewGroup
    ): GalleryViewHolder

    abstract fun onBindItemViewHolder(
            holder: GalleryViewHolder,
            position: Int
    )

    lateinit var onItemsUpdateListener: (items: List<T>) -> Unit

    /**
     * An unknown type throws. getItemViewType here yields only header or item, so divider rows
     * need a subclass override.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> onCreateItemViewHolder(parent)
            VIEW_TYPE_DIVIDER -> onCreateDividerViewHolder(parent)
            VIEW_TYPE_HEADER -> onCreateHeaderViewHolder(parent)
            else -> throw IllegalStateException("Unsupported view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only GalleryViewHolder or throws.
        this.onBindViewHolder(holder as GalleryViewHolder, position)
    }

    open fun onBindViewHolder(
            holder: GalleryViewHolder,
            position: Int
    ) {
        // Dispatch uses the type stored in the holder; a type outside the three constants is
        // skipped without binding.
        when (holder.type) {
            VIEW_TYPE_ITEM -> onBindItemViewHolder(holder, position)
            VIEW_TYPE_DIVIDER -> onBindDividerViewHolder(holder, position)
            VIEW_TYPE_HEADER -> onBindHeaderViewHolder(holder, position)
        }
    }

    open fun onCreateDividerViewHolder(parent: ViewGroup): GalleryViewHolder =
            throw IllegalStateException("Dividers not implemented")

    /**
     * These defaults throw, so an adapter built with isIncludeHeader true must override both
     * header hooks.
     */
    open fun onCreateHeaderViewHolder(parent: ViewGroup): GalleryViewHolder =
            throw IllegalStateException("Headers not implemented")

    open fun onBindDividerViewHolder(holder: GalleryViewHolder, position: Int): Unit =
            throw IllegalStateException("Dividers not implemented")

    open fun onBindHeaderViewHolder(holder: GalleryViewHolder, position: Int): Unit =
            throw IllegalStateException("Headers not implemented")

    // The list counts as empty when it only holds null (header) entries
    fun isEmpty(): Boolean {
        // Also true for a list with no entries at all.
        return currentList.all { it == null }
    }

    override fun getItemViewType(position: Int): Int {
        if (isIncludeHeader && position == 0) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_ITEM
    }

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        onItemsUpdateListener.invoke(currentList.filterNotNull())
    }

    fun updateItems(items: List<T>?) {
        val mutableItems: MutableList<T?> = mutableListOf()
        // A null entry at position 0 stands for the header
        if (isIncludeHeader) {
            // With a header, items [a, b] become [null, a, b], with the header at 0 and a at 1.
            // Null or empty input submits [null], or an empty list without a header.
            mutableItems.add(null)
        }
        items
                ?.takeIf { it.isNotEmpty() }
                ?.let { mutableItems.addAll(it) }
        submitList(mutableItems)
    }

}
