/*
 * Shows month albums as cards with a preview image, month name and year, using ListAdapter so only
 * months that changed are redrawn. Each bind stores the album in the overlay's tag, and the single
 * click handler set at creation reads it back and passes it to the optional clickListener.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryMonthAlbum
import com.dalsadex.load
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.ui.databinding.GalleryMonthAlbumItemBinding
import java.text.DateFormatSymbols

class GalleryMonthAlbumsAdapter(
    private val clickListener: ((GalleryMonthAlbum) -> Unit)? = null
) : ListAdapter<GalleryMonthAlbum, GalleryMonthAlbumsAdapter.MonthAlbumViewHolder>(
    MonthAlbumItemDiffUtil()
) {

    /**
     * Month names come from App.locale.
     */
    private val displaySymbols = DateFormatSymbols.getInstance(App.locale)


    override fun onBindViewHolder(holder: MonthAlbumViewHolder, position: Int) {
        val item = getItem(position) as GalleryMonthAlbum

        holder.binding.galleryMonthAlbumItemPreview.load(item.displayImageUrl)
        holder.binding.galleryMonthAlbumItemMonth.text =
            displaySymbols.months[item.month - 1].lowerCaseCapitalizeFirst()
        holder.binding.galleryMonthAlbumItemYear.text = item.year.toString()

        // The tag is refreshed on every bind, so a recycled card's click reports the album it
        // currently shows.
        holder.binding.galleryMonthAlbumItemOverlay.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthAlbumViewHolder {
        val binding = GalleryMonthAlbumItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.galleryMonthAlbumItemOverlay.setOnClickListener(::onItemClick)
        return MonthAlbumViewHolder(binding)
    }


    //------------------------------------------------------------------------------------------------
    // region Event handlers

    private fun onItemClick(view: View) {
        view.tag
            .let { it as GalleryMonthAlbum }
            .let { item -> clickListener?.invoke(item) }
    }

    // endregion


    //------------------------------------------------------------------------------------------------
    // region Month album item diff util

    class MonthAlbumItemDiffUtil : DiffUtil.ItemCallback<GalleryMonthAlbum>() {
        override fun areItemsTheSame(oldItem: GalleryMonthAlbum, newItem: GalleryMonthAlbum): Boolean {
            // An album is identified by month plus year, so DiffUtil treats the same month in two
            // years as two different items.
            return oldItem.month == newItem.month &&
                    oldItem.year == newItem.year
        }

        override fun areContentsTheSame(oldItem: GalleryMonthAlbum, newItem: GalleryMonthAlbum): Boolean {
            // Only the preview URL and the count are compared; changes to other fields do not
            // cause a rebind.
            return oldItem.displayImageUrl == newItem.displayImageUrl &&
                    oldItem.displayCount == newItem.displayCount
        }
    }

    // endregion


    //------------------------------------------------------------------------------------------------
    // region View holders

    class MonthAlbumViewHolder(internal val binding: GalleryMonthAlbumItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    // endregion
}
