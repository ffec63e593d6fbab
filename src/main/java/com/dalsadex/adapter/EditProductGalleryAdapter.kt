/*
 * Shows a grid of square-ish photo tiles for editing a product, with a fixed add-photo tile at
 * adapter position 0 and the photos from items after it, shifted by one. setItems swaps the list
 * and rebinds everything. Binding writes each photo's index into its overlay's tag, and the shared
 * click handlers read that tag back to find the ImageSource for the listener. Every tile is forced
 * to the itemSize height when created.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.model.ImageSource
import com.dalsadex.load
import com.dalsadex.ui.databinding.EditProductGalleryAddItemBinding
import com.dalsadex.ui.databinding.EditProductGalleryItemBinding

class EditProductGalleryAdapter(
    private val inflater: LayoutInflater,
    private val itemSize: Int,
    private val listener: EditProductGalleryListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds photo tiles only, since the add tile is not stored, so an index here is one less than
     * its adapter position.
     */
    private var items: List<GalleryPhotoItem> = emptyList()

    fun setItems(items: List<GalleryPhotoItem>) {
        this.items = items
        // A full rebind also refreshes the index tags that the click handlers depend on.
        notifyDataSetChanged()
    }

    /**
     * Matches by reference, not equality, and returns an index into items rather than an adapter
     * position, or -1 when absent.
     */
    fun getItemPosition(source: ImageSource): Int {
        return items.indexOfFirst { it.source === source }
    }

    /**
     * One extra slot for the add tile, so an empty list still shows it; three photos give a count
     * of 4.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_ADD_ITEM -> onCreateAddItemViewHolder(parent)
            VIEW_TYPE_ITEM -> onCreateItemViewHolder(parent)
            else -> error("Unsupported view type. Did you forgot to add a new one?")
        }

        // Only the height is fixed here; the width comes from the inflated layout.
        holder.itemView.layoutParams.height = itemSize

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the add tile and needs no binding; other positions map back to items, e.g.
        // position 2 binds items[1].
        if (position > 0) {
            onBindItemViewHolder(holder as GalleryPhotoViewHolder, position - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_ADD_ITEM
            else -> VIEW_TYPE_ITEM
        }
    }

    // region Add photo item

    private fun onCreateAddItemViewHolder(parent: ViewGroup): AddPhotoViewHolder {
        val viewBinding = EditProductGalleryAddItemBinding.inflate(inflater, parent, false)
        viewBinding.editProductGalleryItemOverlay.setOnClickListener(::onAddItemClick)
        return AddPhotoViewHolder(viewBinding)
    }

    inner class AddPhotoViewHolder(viewBinding: EditProductGalleryAddItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    private fun onAddItemClick(view: View) {
        listener.onGalleryAddPhotoClick()
    }

    // endregion

    // region Photo item

    private fun onCreateItemViewHolder(parent: ViewGroup): GalleryPhotoViewHolder {
        val viewBinding = EditProductGalleryItemBinding.inflate(inflater, parent, false)
        viewBinding.editProductGalleryItemOverlay.setOnClickListener(::onItemClick)
        viewBinding.editProductGalleryItemOverlay.setOnLongClickListener(::onItemLongClick)
        return GalleryPhotoViewHolder(viewBinding)
    }

    private fun onBindItemViewHolder(holder: GalleryPhotoViewHolder, position: Int) {
        val item = items[position]

        holder.viewBinding.editProductGalleryItemImage.load(item.source.filePath)
        holder.viewBinding.editProductGalleryItemUsage.text = item.usedCount.toString()
        // The badge is hidden when the count is zero or below.
        holder.viewBinding.editProductGalleryItemUsage.isVisible = item.usedCount > 0
        // Stores the items index, not the adapter position, so the click handlers can index items
        // directly.
        holder.viewBinding.editProductGalleryItemOverlay.tag = position
    }

    private fun onItemClick(view: View) {
        val position = view.tag as Int
        val imageSource = items[position].source
        listener.onGalleryPhotoClick(imageSource)
    }

    private fun onItemLongClick(view: View): Boolean {
        val position = view.tag as Int
        val imageSource = items[position].source
        // The listener's result decides whether the long click is consumed.
        return listener.onGalleryPhotoLongClick(imageSource)
    }

    // endregion

    class GalleryPhotoItem(
        val source: ImageSource,
        val usedCount: Int,
    )

    inner class GalleryPhotoViewHolder(val viewBinding: EditProductGalleryItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    interface EditProductGalleryListener {

        fun onGalleryAddPhotoClick()

        fun onGalleryPhotoClick(source: ImageSource)

        fun onGalleryPhotoLongClick(source: ImageSource): Boolean
    }

    companion object {
        private const val VIEW_TYPE_ADD_ITEM = 0
        private const val VIEW_TYPE_ITEM = 1
    }
}
