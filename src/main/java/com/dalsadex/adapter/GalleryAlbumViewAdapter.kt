/*
 * Binds GalleryAlbumInfo subclasses into album tiles sized to columnWidth on top of
 * GalleryViewAdapter, with GenericAlbumDiffCallback matching albums across list updates. Binding
 * puts the album in the preview's tag and the tile binding in the tap view's tag, so one click
 * handler can walk from the tapped view to its album and report it, with the preview, to the
 * listener.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.dalsadex.data.domain.DropboxAlbum
import com.dalsadex.data.domain.FacebookAlbum
import com.dalsadex.data.domain.GalleryMonthAlbum
import com.dalsadex.data.domain.GalleryPhoneAlbum
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryAlbumItemBinding

class GalleryAlbumViewAdapter<T : GalleryAlbumInfo>(
    private val isNetworkSource: Boolean,
    columnWidth: Int,
    private val listener: GalleryAlbumAdapterListener<T>,
) : GalleryViewAdapter<T>(GenericAlbumDiffCallback(), columnWidth) {

    override fun onCreateItemViewHolder(parent: ViewGroup): GalleryViewHolder {
        val viewBinding = GalleryAlbumItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Square preview: width and height both equal columnWidth.
        viewBinding.galleryAlbumItemPreview.run {
            layoutParams.width = columnWidth
            layoutParams.height = columnWidth
        }
        viewBinding.galleryAlbumItemTapListener.run {
            layoutParams.width = columnWidth
            // Holding the binding lets onItemClick reach the preview, whose tag carries the album
            // bound last.
            tag = viewBinding
            setOnClickListener(::onItemClick)
        }
        return AlbumViewHolder(viewBinding)
    }

    override fun onBindItemViewHolder(holder: GalleryViewHolder, position: Int) {
        val info = getItem(position)
        val albumViewHolder = holder as AlbumViewHolder
        loadItemPhoto(albumViewHolder.viewBinding.galleryAlbumItemPreview, info)
        albumViewHolder.viewBinding.galleryAlbumItemPreview.run {
            // Set on every bind so a recycled tile reports its current album when tapped.
            tag = info
            // With a null or empty URL the view goes through ImageService.clearView and shows the
            // album's placeholder drawable and scale; otherwise Glide loads the URL
            // centre-cropped.
            if (info.displayImageUrl.isNullOrEmpty()) {
                ImageService.clearView(context, this)
                scaleType = info.imagePlaceholderScale
                setImageResource(info.imagePlaceholderId)
            } else {
                scaleType = ImageView.ScaleType.CENTER
                ImageService.displayImageWithGlide(
                    info.displayImageUrl,
                    this,
                    centerCrop = true,
                )
            }
        }
        albumViewHolder.viewBinding.galleryAlbumItemTitle.text = info.title

        // Hidden when the count is missing or exactly "0".
        albumViewHolder.viewBinding.galleryAlbumItemCount.isVisible =
            info.displayCount != null && info.displayCount != "0"
        // Non-numeric text counts as 0, e.g. "abc" stays visible but shows the zero plural form;
        // "12" gives 12, used both to pick the plural form and as its format argument.
        val itemsCount = info.displayCount?.toIntOrNull() ?: 0
        albumViewHolder.viewBinding.galleryAlbumItemCount.text =
            albumViewHolder.viewBinding.root.context.resources.getQuantityString(
                R.plurals.items,
                itemsCount,
                itemsCount,
            )
    }

    private fun loadItemPhoto(view: ImageView, info: GalleryAlbumInfo) {
        if (info.displayImageUrl.isNullOrEmpty()) {
            ImageService.clearView(view.context, view)
            view.scaleType = info.imagePlaceholderScale
            view.setImageResource(info.imagePlaceholderId)
        } else {
            view.scaleType = ImageView.ScaleType.CENTER
            ImageService.displayImageWithGlide(
                info.displayImageUrl,
                view,
                centerCrop = true,
            )
        }
    }

    private fun onItemClick(view: View) {
        val viewBinding = view.tag as GalleryAlbumItemBinding
        val info = viewBinding.galleryAlbumItemPreview.tag as GalleryAlbumInfo
        // The unchecked cast to T relies on the tag being set in onBindItemViewHolder from this
        // adapter's own items.
        listener.onAlbumItemClick(viewBinding.galleryAlbumItemPreview, info as T)
    }

    class AlbumViewHolder(val viewBinding: GalleryAlbumItemBinding) : GalleryViewHolder(viewBinding.root, 0)

    interface GalleryAlbumAdapterListener<T> {
        fun onAlbumItemClick(view: ImageView, item: T)
    }

    /**
     * Two albums are the same item only when they share a subtype and its key (id, month and year,
     * date range, or path); mixed or unknown subtypes never match, so they are handled as a
     * removal plus an insertion.
     */
    class GenericAlbumDiffCallback<T : GalleryAlbumInfo> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return when (oldItem) {
                is GalleryPhoneAlbum -> newItem is GalleryPhoneAlbum && oldItem.id == newItem.id
                is GalleryMonthAlbum -> newItem is GalleryMonthAlbum && oldItem.month == newItem.month && oldItem.year == newItem.year
                is GallerySmartAlbum -> newItem is GallerySmartAlbum && oldItem.startDate == newItem.startDate && oldItem.endDate == newItem.endDate
                is FacebookAlbum -> newItem is FacebookAlbum && oldItem.path == newItem.path
                is DropboxAlbum -> newItem is DropboxAlbum && oldItem.path == newItem.path
                else -> false
            }
        }

        /**
         * DiffUtil only asks this for pairs that areItemsTheSame accepted, so equality alone
         * decides whether a matched tile is rebound.
         */
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return when (oldItem) {
                is GalleryPhoneAlbum -> oldItem == newItem
                is GalleryMonthAlbum -> oldItem == newItem
                is GallerySmartAlbum -> oldItem == newItem
                is FacebookAlbum -> oldItem == newItem
                is DropboxAlbum -> oldItem == newItem
                else -> false
            }
        }
    }
}
