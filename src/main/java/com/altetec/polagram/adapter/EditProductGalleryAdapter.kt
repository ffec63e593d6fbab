/*
 * Drives a RecyclerView grid whose position 0 is always a fixed "add photo" cell, followed by one
 * cell per product image source. setItems turns a ProductEditInfo into GalleryPhotoItem entries,
 * each holding how many edit items use that source, and then refreshes the whole list. Each cell's
 * height is forced to itemSize when it is created. Binding writes the item's index into the
 * overlay view's tag, and the click handlers read that tag back to find the source they pass to
 * the listener. Until setItems is called, only the add cell is shown.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.databinding.EditProductGalleryAddItemBinding
import com.altetec.polagram.databinding.EditProductGalleryItemBinding
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductImageSourceItem
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ImageService

/**
 * Edit product gallery adapter class
 *
 */
class EditProductGalleryAdapter(private val inflater: LayoutInflater,
                                private val itemSize: Int,
                                private val listener: EditProductGalleryListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pairs a source with the usage count computed in setItems; the count is a snapshot and
     * changes only when setItems runs again.
     */
    private class GalleryPhotoItem(val source: ProductImageSourceItem, val usedCount: Int)

    /**
     * Add photo view holder
     *
     */
    inner class AddPhotoViewHolder(viewBinding: EditProductGalleryAddItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Gallery photo view holder
     *
     */
    inner class GalleryPhotoViewHolder(val viewBinding: EditProductGalleryItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Edit product gallery listener
     *
     */
    interface EditProductGalleryListener {
        fun onGalleryAddPhotoClick()
        fun onGalleryPhotoClick(source: ProductImageSourceItem)
        fun onGalleryPhotoLongClick(source: ProductImageSourceItem): Boolean
    }

    companion object {
        private const val VIEW_TYPE_ADD_ITEM = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Index i here is adapter position i + 1, because position 0 is taken by the add cell.
     */
    private var items: List<GalleryPhotoItem> = emptyList()

    /**
     * Sets gallery items, counting how many edit items use each source
     *
     */
    fun setItems(editInfo: ProductEditInfo) {
        // For each source, counts the edit items whose originalPath equals the source's path
        // (Kotlin == equality), so the cost is sources × items. Example: sources A and B with
        // items at paths A, A and C give A a count of 2 and B a count of 0, and C is not shown at
        // all.
        items = editInfo.sourceItems.map { source ->
            var usedCount = 0
            editInfo.items.forEach { item ->
                if(item.originalPath == source.originalPath) {
                    usedCount++
                }
            }
            GalleryPhotoItem(source, usedCount)
        }
        // A full refresh rebinds every cell, which also rewrites each overlay tag to match the new
        // list.
        notifyDataSetChanged()
    }

    /**
     * Matches by identity (===), so an equal but different instance returns -1. The result indexes
     * items, so the adapter position is one more.
     */
    fun getItemPosition(source: ProductImageSourceItem) : Int = items.indexOfFirst { it.source === source }

    /**
     * Adds one for the add cell, so an empty list still yields a count of 1.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when(viewType) {
            VIEW_TYPE_ADD_ITEM -> onCreateAddItemViewHolder(parent)
            VIEW_TYPE_ITEM -> onCreateItemViewHolder(parent)
            else -> throw IllegalStateException("Unsupported view type. Did you forgot to add a new one?")
        }

        // Only the height is overridden; this depends on the layout params that inflating with a
        // parent and attachToRoot false produces.
        holder.itemView.layoutParams.height = itemSize

        return holder
    }

    /**
     * Creates an add photo view holder
     *
     * @param parent Parent view group
     * @return Add photo view holder
     */
    private fun onCreateAddItemViewHolder(parent: ViewGroup): AddPhotoViewHolder {
        val viewBinding = EditProductGalleryAddItemBinding.inflate(inflater, parent, false)

        // The click listener goes on the overlay view rather than the root, so only taps on the
        // overlay reach the listener.
        viewBinding.editProductGalleryItemOverlay.
                setOnClickListener(this::onAddItemClick)

        return AddPhotoViewHolder(viewBinding)
    }


    /**
     * Creates a gallery photo view holder
     *
     * @param parent Parent view group
     * @return Gallery photo view holder
     */
    private fun onCreateItemViewHolder(parent: ViewGroup): GalleryPhotoViewHolder {
        val viewBinding = EditProductGalleryItemBinding.inflate(inflater, parent, false)

        viewBinding.editProductGalleryItemOverlay.apply {
            // Listeners are attached once per holder and find their item through the tag at click
            // time, so recycled holders report the item they currently show.
            setOnClickListener(this@EditProductGalleryAdapter::onItemClick)
            setOnLongClickListener(this@EditProductGalleryAdapter::onItemLongClick)
        }

        return GalleryPhotoViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add cell at position 0 has no data to bind.
        if (position < 1) {
            return
        }

        // The cast holds because getItemViewType gives the item type to every position above 0;
        // subtracting one converts the adapter position to an items index.
        onBindItemViewHolder(holder as GalleryPhotoViewHolder, position - 1)
    }

    /**
     * Binds gallery photo view holder
     *
     * @param holder View holder
     * @param position Position
     */
    private fun onBindItemViewHolder(holder: GalleryPhotoViewHolder, position: Int) {
        val item = items[position]

        ImageService.displayImage(item.source.originalPathUri,
                holder.viewBinding.editProductGalleryItemImage)

        holder.viewBinding.editProductGalleryItemUsageContent.toggleVisibility(item.usedCount > 0)

        // A count of 1 uses the single view; a count of 3 uses the multiple view with the text
        // "3". With a count of 0 the inner views are left untouched, since their container is
        // turned off just above.
        if(item.usedCount > 0) {
            holder.viewBinding.editProductGalleryItemUsageSingle.toggleVisibility(item.usedCount == 1)
            holder.viewBinding.editProductGalleryItemUsageMultiple.toggleVisibility(item.usedCount > 1)
            holder.viewBinding.editProductGalleryItemUsageMultiple.text = item.usedCount.toString()
        }

        // Stores the items index, not the adapter position, for onItemClick and onItemLongClick.
        holder.viewBinding.editProductGalleryItemOverlay.tag = position
    }

    /**
     * Handles add item click
     *
     * @param view View
     */
    private fun onAddItemClick(view: View) {
        listener.onGalleryAddPhotoClick()
    }

    /**
     * Handles item click
     *
     * @param view View
     */
    private fun onItemClick(view: View) {
        // The tag is valid only after onBindItemViewHolder has run for this view.
        val position = view.tag as Int
        val item = items[position]
        listener.onGalleryPhotoClick(item.source)
    }

    /**
     * Handles item long click
     *
     * @param view View
     * @return Handle result
     */
    private fun onItemLongClick(view: View): Boolean {
        val position = view.tag as Int
        val item = items[position]
        // Passes the listener's result straight through as the long-click's return value.
        return listener.onGalleryPhotoLongClick(item.source)
    }

    /**
     * Only position 0 uses the add-cell type; every other position is a photo.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) {
        VIEW_TYPE_ADD_ITEM
    } else {
        VIEW_TYPE_ITEM
    }

}
