/*
 * Binds smart albums into gallery tiles on top of GalleryViewAdapter, whose type dispatch reaches
 * onBindItemViewHolder through SmartAlbumViewHolder. Tile size depends on the orientation copied
 * from the RecyclerView's layout manager on attach. Clicks rely on two view tags: the tap view
 * holds its binding, set once at creation, and the preview image holds the album, set on each
 * bind. A click therefore reports whichever album was last bound into that recycled row.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GallerySmartAlbumItemBinding

class GallerySmartAlbumViewAdapter(
        private val isNetworkSource: Boolean,
        columnWidth: Int,
        private val listener: GalleryAlbumViewAdapter.GalleryAlbumAdapterListener<GallerySmartAlbum>
) : GalleryViewAdapter<GallerySmartAlbum>(SmartAlbumDiffCallback(), columnWidth) {

    /**
     * Stays vertical when the layout manager is not a LinearLayoutManager; only
     * onBindItemViewHolder reads it.
     */
    private var orientation = RecyclerView.VERTICAL

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            // Inside apply the bare orientation resolves to the layout manager's own property, so
            // this copies its value into the adapter.
            this@GallerySmartAlbumViewAdapter.orientation = orientation
        } ?: (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            this@GallerySmartAlbumViewAdapter.orientation = orientation
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): GalleryViewHolder {
        val viewBinding = GallerySmartAlbumItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        viewBinding.galleryAlbumItemTapListener.apply {
            // Storing the binding here lets the one onItemClick handler reach this row's preview
            // and its album tag without keeping the holder.
            tag = viewBinding
            setOnClickListener { onItemClick(it) }
        }
        return SmartAlbumViewHolder(viewBinding)
    }

    override fun onBindItemViewHolder(holder: GalleryViewHolder, position: Int) {
        val album = getItem(position)
        holder as SmartAlbumViewHolder

        // Vertical lists show full-width, taller album tiles
        if (orientation == RecyclerView.VERTICAL) {
            holder.viewBinding.root.layoutParams = holder.viewBinding.root.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = holder.viewBinding.root.context.resources.getDimension(R.dimen.gallery_smart_album_height_bigger).toInt()
            }
        }

        holder.viewBinding.galleryAlbumItemPreview.apply {
            tag = album
            // A null or empty URL takes the placeholder branch, which calls clearView and resets
            // scale type and image, because a recycled view may still show an earlier album's
            // picture.
            album.displayImageUrl?.takeIf { it.isNotEmpty() }?.let {
                scaleType = ImageView.ScaleType.CENTER
                ImageService.displayImageWithGlide(
                        url = album.displayImageUrl,
                        imageView = this,
                        centerCrop = true,
                )
            } ?: run {
                ImageService.clearView(context, this)
                scaleType = album.imagePlaceholderScale
                setImageResource(album.imagePlaceholderId)
            }
        }

        holder.viewBinding.galleryAlbumItemPreview.tag = album
        holder.viewBinding.galleryAlbumItemTitle.text = album.title
        holder.viewBinding.galleryAlbumItemSubtitle.apply {
            text = album.subtitle
            isVisible = album.subtitle != null
        }
        // The count is passed through toInt, so a count of 12 fills the string as 12; the label is
        // hidden when displayCount is null.
        holder.viewBinding.galleryAlbumItemPhotosNumber.text = holder.viewBinding.root.context.getString(
                R.string.product_details_photos,
                album.displayCount?.toInt()
        )
        holder.viewBinding.galleryAlbumItemPhotosNumber.isVisible = album.displayCount != null
    }

    private fun onItemClick(view: View) {
        (view.tag as GallerySmartAlbumItemBinding).let {
            // The album comes from the preview's tag written in onBindItemViewHolder, and the
            // preview view is passed along with it.
            listener.onAlbumItemClick(it.galleryAlbumItemPreview, it.galleryAlbumItemPreview.tag as GallerySmartAlbum)
        }
    }

    class SmartAlbumDiffCallback : DiffUtil.ItemCallback<GallerySmartAlbum>() {

        override fun areItemsTheSame(
                oldItem: GallerySmartAlbum, newItem: GallerySmartAlbum
        ) = oldItem.startDate === newItem.startDate && oldItem.endDate === newItem.endDate

        override fun areContentsTheSame(
                oldItem: GallerySmartAlbum, newItem: GallerySmartAlbum
        ) = oldItem == newItem

    }

    /**
     * Always built with VIEW_TYPE_ITEM, so the base onBindViewHolder routes it to
     * onBindItemViewHolder.
     */
    class SmartAlbumViewHolder(
            val viewBinding: GallerySmartAlbumItemBinding
    ) : GalleryViewHolder(viewBinding.root, GalleryViewAdapter.VIEW_TYPE_ITEM)

}
