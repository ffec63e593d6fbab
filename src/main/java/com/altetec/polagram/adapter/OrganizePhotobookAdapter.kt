/*
 * Shows photobook page sides as thumbnails, flattened from the edit info into one list. Adapter
 * position 0 is a hidden placeholder, so page indices are always adapter positions minus one.
 * Thumbnail size is computed once from the screen width and the product's page ratio so that four
 * fit across. Drag callbacks from the item touch helper reorder the list live and tint the dragged
 * row gray. When a drag completes, zero-based page indices are reported to the listener. Changing
 * the background color rebinds every row.
 */
package com.altetec.polagram.adapter

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.databinding.OrganizePhotobookItemBinding
import com.altetec.polagram.domain.PhotobookEditInfo
import com.altetec.polagram.domain.PhotobookEditPageSide
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.load
import com.altetec.polagram.util.CustomDoublePageItemDecoration
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.OrganizePhotobookItemMoveCallback
import com.altetec.polagram.util.PhotobookLayoutCache
import com.altetec.polagram.util.PhotobookProductHelper
import com.altetec.polagram.widget.StaticGridViewLayoutManager
import com.altetec.polagram.widget.StaticTitleViewLayoutManager

import kotlin.math.roundToInt

class OrganizePhotobookAdapter(private val context: Context,
                               itemDecoration: CustomDoublePageItemDecoration,
                               private val layoutCache: PhotobookLayoutCache,
                               private val listener: PhotobookOrganizeListener)
    : RecyclerView.Adapter<OrganizePhotobookAdapter.PageViewHolder>(),
        OrganizePhotobookItemMoveCallback.ItemTouchHelperContract {
    companion object {
        private const val VIEW_TYPE_EMPTY_PAGE = 0
        private const val VIEW_TYPE_PAGE = 1
    }

    private val pageLayoutManager = StaticGridViewLayoutManager()
    private val titleLayoutManager = StaticTitleViewLayoutManager()

    private var pageSize: Size
    /**
     * Starts white, and the message color is derived from the same value so text contrasts with
     * the background.
     */
    private var backgroundColor = Color.parseColor("#ffffff")
    private var messageColor = ImageUtil.getTextColorForBackground("#ffffff")
    private var items = mutableListOf<PhotobookEditPageSide>()

    init {
        val productSize = PhotobookProductHelper.getBookPageSize(layoutCache.productSku)
        // Thumbnail height per unit of width, applied to the computed item width below.
        val pageRatio = productSize.height / productSize.width

        // Example: a 1080px display with spaceAtSides 20 and spaceBetweenPages 10 gives margins of
        // 80, itemWidth (1080 - 80) / 4 = 250, and with a ratio of 1.4, a height of 350.
        val pageMargins = itemDecoration.spaceAtSides * 3 + itemDecoration.spaceBetweenPages * 2
        val displayWidth = context.resources.displayMetrics.widthPixels
        val itemWidth = ((displayWidth - pageMargins) / 4f).roundToInt()
        val itemHeight = (itemWidth * pageRatio).roundToInt()

        pageSize = Size(itemWidth, itemHeight)
    }

    fun setEditInfo(editInfo: PhotobookEditInfo) {
        val pageItems = mutableListOf<PhotobookEditPageSide>()

        // Concatenates the sides of every pages item in order, replacing the previous list rather
        // than merging with it.
        for (pagesItem in editInfo.pagesItems) {
            pageItems.addAll(pagesItem.pages)
        }

        items = pageItems
        notifyDataSetChanged()
    }

    fun setBackgroundColor(color: String) {
        backgroundColor = Color.parseColor(color)
        messageColor = ImageUtil.getTextColorForBackground(color)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = OrganizePhotobookItemBinding.inflate(LayoutInflater.from(context), parent, false)

        val holder = PageViewHolder(binding)

        holder.binding.organizePhotobookItemPhotos.layoutParams.width = pageSize.width
        holder.binding.organizePhotobookItemPhotos.layoutParams.height = pageSize.height

        // The placeholder is hidden but still takes its slot in the layout.
        if (viewType == VIEW_TYPE_EMPTY_PAGE) {
            holder.itemView.visibility = View.INVISIBLE
        }

        return holder
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Position 0 is an invisible placeholder, so pages start at position 1
        if (position == 0) {
            return
        }

        // Converts the adapter position to a list index, skipping the placeholder.
        val photobookEditPageSide = items[position - 1]

        val previewLayout = PhotobookProductHelper.getPagePreviewLayout(layoutCache, photobookEditPageSide.items)
        // Invoked for each photo slot of the preview layout, passing any existing view so it can
        // be reused.
        pageLayoutManager.layoutByParent(holder.binding.organizePhotobookItemPhotos, previewLayout) { itemPosition, view ->
            val photoItem = photobookEditPageSide.items[itemPosition]

            onInitPageItemViewLayout(photoItem, view)
        }

        holder.binding.organizePhotobookItemContent.setBackgroundColor(backgroundColor)

        // Because of the placeholder, the adapter position equals the one-based page number.
        holder.binding.organizePhotobookItemNumber.text = position.toString()

        val titleSpec = previewLayout.spec.titleSpec

        // The title is laid out only when the preview spec defines one; otherwise the message view
        // is hidden below.
        if (titleSpec != null) {
            titleLayoutManager.layoutTitle(pageSize, previewLayout.spec.size, titleSpec, Gravity.CENTER, holder.binding.organizePhotobookItemMessage)
        }

        holder.binding.organizePhotobookItemMessage.toggleVisibility(isVisible = titleSpec != null)
        holder.binding.organizePhotobookItemMessage.gravity = titleSpec?.align ?: Gravity.CENTER
        // Assumes every side has at least one item, since first() throws on an empty list.
        holder.binding.organizePhotobookItemMessage.text = photobookEditPageSide.items.first().message
        holder.binding.organizePhotobookItemMessage.setTextColor(messageColor)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_EMPTY_PAGE
        }
        else {
            VIEW_TYPE_PAGE
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    private fun onInitPageItemViewLayout(item: ProductEditItem, view: View?): View {
        // Reuses the given view when it is an ImageView, otherwise creates a new one.
        val photoView = (view as? ImageView) ?: ImageView(context)

        if (!item.pathUri.isNullOrEmpty()) {
            // Items with a layout fill their slot cropped, while others are fitted whole.
            photoView.scaleType = if (!item.layout.isNullOrEmpty()) {
                ImageView.ScaleType.CENTER_CROP
            }
            else {
                ImageView.ScaleType.FIT_CENTER
            }

            photoView.load(item.pathUri.toString(), true)
        }
        else {
            // Clears any stale image left in a reused view.
            photoView.setImageDrawable(null)
        }

        return photoView
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int): Boolean {
        // The placeholder can neither be dragged nor be a drop target.
        if (fromPosition == 0) {
            return false
        }
        else if (toPosition == 0) {
            return false
        }

        // Removing and then inserting at toPosition - 1 matches notifyItemMoved; for example, a
        // move from 3 to 1 removes index 2 and inserts it at index 0.
        val side = items.removeAt(fromPosition - 1)

        if (fromPosition < toPosition) {
            items.add(toPosition - 1, side)
        }
        else {
            items.add(toPosition - 1, side)
        }

        // Runs on each drag step; the listener is told only once, in onRowMoveComplete.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onRowMoveComplete(fromPosition: Int, toPosition: Int) {
        // Converts both adapter positions to zero-based page indices.
        listener.onMovePageAction(fromPosition - 1, toPosition - 1)
    }

    override fun onRowSelected(holder: PageViewHolder?) {
        // Gray marks the row while it is being dragged.
        holder?.binding?.organizePhotobookItemContent?.setBackgroundColor(Color.GRAY)
    }

    override fun onRowClear(holder: PageViewHolder?) {
        holder?.binding?.organizePhotobookItemContent?.setBackgroundColor(backgroundColor)
        // A full rebind restores the original background and refreshes the page numbers, which are
        // derived from positions that the moves have changed.
        notifyDataSetChanged()
    }

    inner class PageViewHolder(
        val binding: OrganizePhotobookItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
