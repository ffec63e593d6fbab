/*
 * Feeds a RecyclerView grid of gallery images, split by date divider rows and optionally topped by
 * a header, through the GalleryViewAdapter base class. The base receives the diff callback, the
 * column width and whether a header exists, which is true only when headerTitle is non-empty. This
 * class creates and binds three row kinds, told apart by view type 0 for images, 1 for dividers
 * and 2 for the header. Selection state lives in GalleryImageAdapterListener: each bind asks it
 * for counts and selected flags, and clicks go back to it through the view holder kept in each
 * view's tag. After a selection change, callers must notify the affected rows so they are rebound.
 */
package com.dalsadex.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.dalsadex.data.domain.GalleryBestImageItem
import com.dalsadex.data.domain.GalleryDividerItem
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryDividerItemBinding
import com.dalsadex.ui.databinding.GalleryHeaderItemBinding
import com.dalsadex.ui.databinding.GalleryImageItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GalleryImageViewAdapter(
    context: Context,
    private val isNetworkSource: Boolean,
    columnWidth: Int,
    private val listener: GalleryImageAdapterListener,
    private val headerTitle: String?,
    private val subtitle: String? = null
) : GalleryViewAdapter<GalleryItem>(
    diffCallback = GalleryItemDiffCallback(),
    columnWidth = columnWidth,
    isIncludeHeader = !headerTitle.isNullOrEmpty()
) {

    /**
     * The locale comes from a string resource and drives both the divider date formats and the
     * Calendar used to compare dates.
     */
    private val locale = Locale(context.getString(R.string.locale_language))
    /**
     * The format patterns are string resources: one for dates in earlier years, one for dates in
     * the current year.
     */
    private val titlePrevYearFormat =
        SimpleDateFormat(context.getString(R.string.gallery_image_title_prev_year), locale)
    private val titleThisYearFormat =
        SimpleDateFormat(context.getString(R.string.gallery_image_title_this_year), locale)



    /**
     * Refreshes position 0, whose select-all label depends on listener.isAllItemsSelected(), then
     * the item's row, then its divider row, whose selected state covers the whole section. An item
     * or divider missing from currentList gives -1 and is skipped.
     */
    fun notifyItemChanged(item: GalleryImageItem) {
        notifyItemChanged(0)
        currentList.indexOf(item).let {
            if (it != -1) notifyItemChanged(it)
        }
        item.divider?.let {
            currentList.indexOf(it).let { dividerIndex ->
                if (dividerIndex != -1) notifyItemChanged(dividerIndex)
            }
        }
    }

    /**
     * Dividers report type 1, matching DividerViewHolder; every other item keeps the type chosen
     * by the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GalleryDividerItem -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): ImageViewHolder {
        val viewBinding = GalleryImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The preview height is set to the column width passed to the base adapter.
        viewBinding.galleryImageItemPreview.layoutParams.height = columnWidth
        viewBinding.galleryImageItemTapListener.apply {
            // Listeners are attached once per holder. The handlers read the holder from the view
            // tag when clicked, so a recycled holder reports whatever item it is bound to at that
            // moment.
            setOnClickListener(::onItemClick)
            setOnLongClickListener(::onItemLongClick)
        }
        viewBinding.galleryImageItemPreview.scaleType = ImageView.ScaleType.CENTER

        val holder = ImageViewHolder(viewBinding)
        // The tap view and the root both carry the holder, because onItemClick and onItemLongClick
        // cast view.tag back to ImageViewHolder.
        holder.viewBinding.galleryImageItemTapListener.tag = holder
        holder.viewBinding.root.tag = holder

        return holder
    }

    override fun onCreateDividerViewHolder(parent: ViewGroup): DividerViewHolder {
        val viewBinding =
            GalleryDividerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The divider root is the click target; onSelectSectionClick finds the holder through the
        // tag set below.
        viewBinding.root.setOnClickListener(::onSelectSectionClick)

        val holder = DividerViewHolder(viewBinding)
        holder.viewBinding.root.tag = holder

        return holder
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val viewBinding = GalleryHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        viewBinding.galleryHeaderItemSelect.setOnClickListener(::onSelectAllClick)
        return HeaderViewHolder(viewBinding)
    }


    override fun onBindDividerViewHolder(holder: GalleryViewHolder, position: Int) {
        val title = (holder as DividerViewHolder).viewBinding.root
        val item = getItem(position) as GalleryDividerItem
        holder.item = item

        // A divider without a date gets an empty title.
        item.date?.let {
            val currentTime = Calendar.getInstance(locale)
            val currYear = currentTime.get(Calendar.YEAR)
            val currDay = currentTime.get(Calendar.DAY_OF_YEAR)

            val dateTime = currentTime
            dateTime.time = it

            // Days are compared only within the same calendar year. Today 1 January and a divider
            // dated 31 December lands in the previous-year branch rather than "yesterday". A later
            // date this year gives a negative difference and uses the this-year format.
            if (currYear == dateTime.get(Calendar.YEAR)) {
                val diffDays = currDay - dateTime.get(Calendar.DAY_OF_YEAR)
                when (diffDays) {
                    0 -> title.setText(R.string.gallery_image_title_today)
                    1 -> title.setText(R.string.gallery_image_title_yesterday)
                    else -> title.text = titleThisYearFormat.format(dateTime.time)
                }
            } else {
                title.text = titlePrevYearFormat.format(dateTime.time)
            }
        } ?: run {
            title.text = ""
        }

        // The selected flag, and so the divider's selected look, follows the listener's answer for
        // the whole section.
        title.isSelected = listener.isSectionItemsSelected(item)
    }


    override fun onBindItemViewHolder(holder: GalleryViewHolder, position: Int) {
        val viewHolder = holder as ImageViewHolder
        val item = getItem(position) as GalleryImageItem

        viewHolder.item = item

        val imageView = viewHolder.viewBinding.galleryImageItemPreview
        // Clears the recycled holder's old picture before the new load starts.
        imageView.setImageDrawable(null)

        Glide.with(imageView)
            .load(listener.getItemDisplayUrl(item))
            .skipMemoryCache(!isNetworkSource)
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_error)
            .centerCrop()
            .into(imageView)

        // A count above zero means the image is in use; the count decides between a numeric badge
        // and a single icon.
        val count = listener.getImageUsagesCount(item.image)

        viewHolder.viewBinding.galleryImageItemSelected.visibility =
            if (count > 0) View.VISIBLE else View.GONE

        // With a count of zero the whole indicator is hidden, so its inner views are left as last
        // bound.
        if (count > 0) {
            // Warning is true when the item is small, or when the image is HEIC on API 28 (P) or
            // lower. Example: a non-small HEIC image gets the normal background on API 29 but the
            // warning background on API 28.
            val warning = !(!item.isSmall &&
                (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                    !item.image.isHeic))
            viewHolder.viewBinding.galleryImageItemSelectedCount.setBackgroundResource(
                if (warning) R.drawable.check_warn_background else R.drawable.check_background
            )
            // A number is shown only for two or more uses; exactly one use shows the icon instead.
            viewHolder.viewBinding.galleryImageItemSelectedCount.text =
                if (count > 1) count.toString() else null

            viewHolder.viewBinding.galleryImageItemSelectedIcon.visibility =
                if (count == 1) View.VISIBLE else View.GONE
        }

        viewHolder.viewBinding.galleryImageItemSimilarStack.visibility =
            if (item is GalleryBestImageItem && item.isHasSimilarImages) View.VISIBLE else View.GONE
    }


    override fun onBindHeaderViewHolder(holder: GalleryViewHolder, position: Int) {
        val viewHolder = holder as HeaderViewHolder

        viewHolder.viewBinding.galleryHeaderItemName.text = headerTitle
        // The subtitle view is hidden when no subtitle was supplied.
        viewHolder.viewBinding.galleryHeaderItemSubtitle.visibility =
            if (subtitle != null) View.VISIBLE else View.GONE
        viewHolder.viewBinding.galleryHeaderItemSubtitle.text = subtitle

        viewHolder.viewBinding.galleryHeaderItemSelect.setText(
            if (listener.isAllItemsSelected()) R.string.gallery_deselect_all
            else R.string.gallery_select_all
        )
        // INVISIBLE hides the button but keeps its space in the layout.
        viewHolder.viewBinding.galleryHeaderItemSelect.visibility =
            if (isSelectAllEnabled) View.VISIBLE else View.INVISIBLE
    }


    //------------------------------------------------------------------------------------------------
    // region Event handlers

    private fun onItemClick(view: View) {
        view.tag
            .let { it as ImageViewHolder }
            .let { holder ->
                listener.onSelectItemClick(holder.item)
            }
    }

    private fun onItemLongClick(view: View): Boolean {
        return view.tag
            .let { it as ImageViewHolder }
            .let { holder ->
                listener.onItemLongClick(holder.viewBinding.galleryImageItemPreview, holder.item)
            }
    }

    private fun onSelectAllClick(view: View) {
        // With an empty list the select-all tap is ignored and never reaches the listener.
        if (currentList.isEmpty()) return
        listener.onSelectAllClick()
    }

    private fun onSelectSectionClick(view: View) {
        view.tag
            .let { it as DividerViewHolder }
            .let { holder ->
                listener.onSelectItemClick(holder.item)
            }
    }

    /**
     * Changing the value rebinds only header rows (type 2), so the button's visibility updates.
     * Setting the same value again does nothing.
     */
    var isSelectAllEnabled = false
        set(value) {
            if (field != value) {
                field = value
                for (i in 0 until itemCount) {
                    if (getItemViewType(i) == 2) {
                        notifyItemChanged(i)
                    }
                }
            }
        }

    // endregion


    //------------------------------------------------------------------------------------------------
    // region Adapter listener interface

    interface GalleryImageAdapterListener {
        fun isAllItemsSelected(): Boolean
        fun isSectionItemsSelected(item: GalleryDividerItem): Boolean
        fun getImageUsagesCount(image: GalleryImage): Int
        /**
         * By default the image's displayImageUrl is loaded; implementations may return any model
         * Glide accepts.
         */
        fun getItemDisplayUrl(item: GalleryImageItem): Any? = item.image.displayImageUrl
        fun onSelectAllClick()
        fun onSelectItemClick(item: GalleryImageItem)
        fun onSelectItemClick(section: GalleryDividerItem)
        fun onItemLongClick(view: View, item: GalleryImageItem): Boolean
    }

    // endregion


    //------------------------------------------------------------------------------------------------
    // region View holders

    class ImageViewHolder(
        val viewBinding: GalleryImageItemBinding
    ) : GalleryViewHolder(viewBinding.root, 0) {
        /**
         * Assigned in onBindItemViewHolder; reading it before the first bind throws.
         */
        lateinit var item: GalleryImageItem
    }

    class HeaderViewHolder(
        val viewBinding: GalleryHeaderItemBinding
    ) : GalleryViewHolder(viewBinding.root, 2)

    class DividerViewHolder(
        val viewBinding: GalleryDividerItemBinding
    ) : GalleryViewHolder(viewBinding.root, 1) {
        lateinit var item: GalleryDividerItem
    }

    // endregion


    //------------------------------------------------------------------------------------------------
    // region Gallery item diff callback

    class GalleryItemDiffCallback : DiffUtil.ItemCallback<GalleryItem>() {

        /**
         * Identity follows item kind: images match on imageId, best images only match other best
         * images, and dividers match on date. Any other pairing is never the same item, so
         * DiffUtil removes and inserts it.
         */
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
            return when (oldItem) {
                is GalleryBestImageItem -> {
                    newItem is GalleryBestImageItem &&
                        oldItem.image.imageId == newItem.image.imageId
                }
                is GalleryImageItem -> {
                    newItem is GalleryImageItem &&
                        oldItem.image.imageId == newItem.image.imageId
                }
                is GalleryDividerItem -> {
                    newItem is GalleryDividerItem &&
                        oldItem.date == newItem.date
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Content sameness uses equals for the three known kinds; unknown kinds always count as
         * changed.
         */
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
            return when (oldItem) {
                is GalleryBestImageItem -> {
                    oldItem == newItem
                }
                is GalleryImageItem -> {
                    oldItem == newItem
                }
                is GalleryDividerItem -> {
                    oldItem == newItem
                }
                else -> {
                    false
                }
            }
        }

    }

    // endregion

}
