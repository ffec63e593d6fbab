/*
 * Shows the photobook's pages as fixed-size thumbnails and lets the user reorder them by dragging.
 * For blank-backside books, an invisible placeholder slot comes before the first page. setEditInfo
 * supplies the page list and background color. Binding lays out each page's photos and optional
 * title from the layout preview for that page. Adapter positions run emptyPagesCount ahead of
 * indexes in items, so every lookup, bind and move subtracts that offset. Drag callbacks reorder
 * items in place, then report the finished move to the listener.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.PhotobookEditInfo
import com.dalsadex.data.domain.ProductColor
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.decoration.CustomDoublePageItemDecoration
import com.dalsadex.image.RotateTransformation
import com.dalsadex.load
import com.dalsadex.ui.databinding.OrganizePhotobookItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.getProductColor
import com.dalsadex.util.getProductLayoutPreviewPage
import com.dalsadex.util.layoutPagePreviewItems
import com.dalsadex.util.layoutPagePreviewTitle
import com.dalsadex.view.AdapterItemDragCallback
import kotlin.math.roundToInt

class OrganizePhotobookAdapter(
    context: Context,
    private val config: ProductEditConfig,
    decoration: CustomDoublePageItemDecoration,
    private val imageInfoCache: ProductImageInfoCache,
    private val listener: PhotobookOrganizeListener
) : RecyclerView.Adapter<OrganizePhotobookAdapter.PageViewHolder>(), AdapterItemDragCallback.ItemTouchHelperContract {

    /**
     * Starts with the config's default color, and setEditInfo replaces it with the color for
     * info.bgColor; binding and onRowClear both paint page backgrounds with it.
     */
    private var pageColor: ProductColor = config.getProductColor()
    /**
     * setEditInfo assigns info.pages itself rather than a copy, so the reordering done in
     * onRowMoved also changes the caller's list.
     */
    private var items: MutableList<CreatorPageSide> = mutableListOf()
    private val isBabyBook = config.productConfig.type.isHasTag("babybook")
    /**
     * One shared instance, used only for the swapped-size baby book loads.
     */
    private val rotateTransformation = RotateTransformation(-90f)

    private val pageSize: LayoutSize
    private val emptyPagesCount: Int
    private val VIEW_TYPE_EMPTY_PAGE = 0
    private val VIEW_TYPE_PAGE = 1

    init {
        // first() throws if the layouts config has no PAGE preview, so at least one must exist
        // before the adapter is built.
        val layoutPageSize = config.layoutsConfig.getPages(LayoutPreviewType.PAGE).first().size
        val pageRatio = layoutPageSize.height / layoutPageSize.width
        val widthSpace = decoration.spaceAtSides * 3 + decoration.spaceBetweenPages * 2
        // Four page widths fill the screen after the side and between-page gaps, e.g. 1080 px with
        // sides 12 and between 6 gives (1080 - 48) / 4 = 258 px per page.
        val pageWidth = ((context.resources.displayMetrics.widthPixels - widthSpace) / 4f).roundToInt()
        // Keeps the layout's aspect ratio, e.g. a ratio of 1.25 gives 258 * 1.25 = 322.5, which
        // roundToInt makes 323.
        val pageHeight = (pageWidth * pageRatio).roundToInt()
        pageSize = LayoutSize(pageWidth, pageHeight)
        // Blank-backside books reserve exactly one leading placeholder position; all others
        // reserve none.
        emptyPagesCount = if (ProductHelper.isBlankBacksideBook(config.productConfig.type, config.variantConfig.sku)) 1 else 0
    }

    /**
     * Replaces the whole list and redraws every row; items is empty until this is called.
     */
    fun setEditInfo(info: PhotobookEditInfo) {
        items = info.pages
        pageColor = config.getProductColor(info.bgColor)
        notifyDataSetChanged()
    }

    /**
     * Refreshes the row of the first page holding the item's editId, shifted by the placeholder
     * offset, e.g. index 2 with one placeholder becomes position 3; it does nothing if no page
     * matches.
     */
    fun notifyItemChanged(item: ProductEditItem) {
        val itemPosition = items.indexOfFirst {
            it.contains(item.editId)
        }.takeIf { it != -1 }?.plus(emptyPagesCount) ?: return
        notifyItemChanged(itemPosition)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < emptyPagesCount) {
            VIEW_TYPE_EMPTY_PAGE
        } else {
            VIEW_TYPE_PAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = OrganizePhotobookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PageViewHolder(binding)
        (holder.binding.organizePhotobookItemPhotos.layoutParams as ViewGroup.LayoutParams).apply {
            width = pageSize.width
            height = pageSize.height
        }
        // The click handler reads its page from the tag that onBindViewHolder sets.
        holder.binding.organizePhotobookItemPhotos.setOnClickListener(::onItemClick)
        if (viewType == VIEW_TYPE_EMPTY_PAGE) {
            // The placeholder keeps its slot in the layout but shows nothing, and binding it stops
            // at the getOrNull check because its page index is negative.
            holder.itemView.visibility = View.INVISIBLE
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size + emptyPagesCount
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val pageIndex = position - emptyPagesCount
        val page = (items.getOrNull(pageIndex) ?: return)
        val pagePreview = config.layoutsConfig.getProductLayoutPreviewPage(page)
        // The view from the previous layout is reused when it is already an ImageView; a slot with
        // no matching page item loads with a null path.
        holder.binding.organizePhotobookItemPhotos.layoutPagePreviewItems(pagePreview) { index, previousView, size ->
            val imageView = (previousView as? ImageView) ?: ImageView(holder.binding.root.context)
            val item = page.items.getOrNull(index)
            imageView.scaleType = pageScaleType
            loadPageItemPhoto(imageView, size, item?.pathUri)
            return@layoutPagePreviewItems imageView
        }
        // onItemClick reads this tag to know which page was tapped.
        holder.binding.organizePhotobookItemPhotos.tag = page
        holder.binding.organizePhotobookItemContent.setBackgroundColor(pageColor.backgroundColor)

        val titleSetting = pagePreview.getTitle(LayoutPreviewTitleType.TITLE)
        holder.binding.organizePhotobookItemNumber.run {
            // Page numbers start at 1 and do not count the placeholder.
            text = (pageIndex + 1).toString()
        }

        holder.binding.organizePhotobookItemMessage.run {
            if (titleSetting != null) {
                // The title is positioned only when the preview defines a TITLE setting; without
                // one the view is hidden below.
                layoutPagePreviewTitle(pageSize, pagePreview.size, titleSetting, this, true)
            }
            visibility = if (titleSetting != null) View.VISIBLE else View.GONE
            gravity = titleSetting?.align?.gravity ?: Gravity.CENTER
            // Expects every page to have at least one item, because first() throws on an empty
            // list.
            text = page.items.first().message
            setTextColor(pageColor.textColor)
        }
    }

    /**
     * The tag must already hold the bound CreatorPageSide, so clicks are only meaningful on bound
     * rows.
     */
    private fun onItemClick(v: View) {
        val item = v.tag as CreatorPageSide
        listener.onItemClick(item)
    }

    private fun loadPageItemPhoto(view: ImageView, size: LayoutSize, path: String?) {
        // Non-square portrait photos in baby books are loaded with swapped size and rotated
        if (isBabyBook) {
            val imageInfo = imageInfoCache.retrieve(path)
            // With no cached info for the path, the photo loads normally at the slot size.
            if (imageInfo != null && imageInfo.isPortraitOrSquare) {
                if (imageInfo.width != imageInfo.height) {
                    // A 200 x 300 slot requests a 300 x 200 image, which the -90 degree rotation
                    // turns back to the slot's shape.
                    view.load(path, width = size.height, height = size.width, transformation = rotateTransformation)
                    return
                }
            }
        }
        view.load(path, width = size.width, height = size.height)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int): Boolean {
        // Moves from or into the placeholder are refused, so it always stays first.
        if (fromPosition < emptyPagesCount) {
            return false
        } else if (toPosition < emptyPagesCount) {
            return false
        }

        // Adapter positions become list indexes, e.g. with one placeholder a drag from 3 to 1
        // moves items[2] to items[0].
        val movedItem = items.removeAt(fromPosition - emptyPagesCount)
        items.add(toPosition - emptyPagesCount, movedItem)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onRowMoveComplete(fromPosition: Int, toPosition: Int) {
        // A drop on the placeholder is reported as the first real page's position; both values are
        // adapter positions, including the offset.
        listener.onMovePageAction(fromPosition, if (toPosition < emptyPagesCount) emptyPagesCount else toPosition)
    }

    /**
     * The dragged row turns grey, and onRowClear restores pageColor when the drag ends.
     */
    override fun onRowSelected(holder: RecyclerView.ViewHolder) {
        (holder as? PageViewHolder)?.binding?.organizePhotobookItemContent?.setBackgroundColor(Color.GRAY)
    }

    override fun onRowClear(holder: RecyclerView.ViewHolder) {
        (holder as? PageViewHolder)?.binding?.organizePhotobookItemContent?.setBackgroundColor(pageColor.backgroundColor)
    }

    /**
     * Every page photo is center-cropped to fill its slot.
     */
    private val pageScaleType: ImageView.ScaleType
        get() = ImageView.ScaleType.CENTER_CROP

    inner class PageViewHolder(val binding: OrganizePhotobookItemBinding) : RecyclerView.ViewHolder(binding.root)
}
