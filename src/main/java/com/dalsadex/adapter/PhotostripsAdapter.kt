/*
 * Shows a pager of photo strips, each page holding four consecutive items from editInfo plus a
 * title, all sized from a shadow drawable scaled to the screen height. onLayoutChanged must run
 * before pages appear, because getCount returns 0 while height is zero. Each notifyDataSetChanged
 * bumps lastUpdateTime, and pages stamped with an older value are reported as POSITION_NONE, so
 * the pager rebuilds them. Clicks, long clicks and drag-and-drop between pictures go to
 * PhotostripsListener; a drag starts only if the listener agrees and the item has a file path, and
 * a drop reports the source and target items.
 */
package com.dalsadex.adapter

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.service.ImageService
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.setMargins
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPhotostripsItemBinding
import com.dalsadex.ui.databinding.EditPhotostripsItemPicBinding
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getProductColor
import com.dalsadex.view.BlockEventsTouchListener
import java.io.File
import kotlin.math.floor
import kotlin.math.roundToInt

class PhotostripsAdapter(
    private val config: ProductEditConfig,
    private val listener: PhotostripsListener,
): PagerAdapter() {
    companion object {
        /**
         * Seven characters long, which matches substring(7) in getItemPositionFromView.
         */
        private const val VIEW_TAG_PREFIX = "Strip::"
    }

    /**
     * createdTime holds the lastUpdateTime at creation and is compared in getItemPosition; view is
     * nulled in destroyItem.
     */
    class PagerItem(var view: View?, val createdTime: Long)

    /**
     * A counter raised on each notifyDataSetChanged, not a clock.
     */
    private var lastUpdateTime = 0L
    /**
     * True from a successful startDrag until a drop or the drag-ended event.
     */
    var isDragging = false
        private set
    var editInfo: ProductEditInfo? = null
    var isEditMode = false
        set(value) {
            // Equal values return early so a repeated assignment does not rebuild every page.
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }
    var isEditFontMode = false
        set(value) {
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }
    private val itemDragListener = PhotostripsDragListener()
    /**
     * The page at this position is drawn at full opacity and all others at 0.3.
     */
    private var focusedPosition = 0
    /**
     * editId of the highlighted picture; set by startDrag and checked when building pages and on
     * drag exit.
     */
    var selectedItemId = 0L

    private val fontsConfig = LocalProductConfigService.getFontsConfig(config)

    /**
     * Layout metrics stay zero until onLayoutChanged fills them.
     */
    private var width = 0
    private var height = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    private var paddingSide = 0
    private var picOffset = 0
    private var picPadding = 0
    private var picSize = 0
    private var textSize = 0F

    override fun notifyDataSetChanged() {
        // Bumped before super, so getItemPosition, which is called during super, sees existing
        // pages as stale.
        lastUpdateTime++
        super.notifyDataSetChanged()
    }

    /**
     * Only changes the alpha of attached pages instead of rebuilding them; children without a
     * strip tag are skipped.
     */
    fun setFocusedPosition(viewPager: ViewPager, position: Int) {
        focusedPosition = position

        for (i in 0 until viewPager.childCount) {
            val view = viewPager.getChildAt(i)
            val itemPosition = getItemPositionFromView(view)
            if (itemPosition == -1) continue

            val binding = EditPhotostripsItemBinding.bind(view)
            onUpdateItemFocusView(binding, itemPosition)
        }
    }

    fun onLayoutChanged(context: Context, screenHeight: Int) {
        // Calc width / height
        val shadowDrawable = ContextCompat.getDrawable(context, R.drawable.photostrips_bg_shadow)!!
        // Example: screen height 1200 and drawable height 600 give 2.0, so width is
        // floor(intrinsicWidth * 2).
        val sizeMultiple = screenHeight.toFloat() / shadowDrawable.intrinsicHeight

        width = floor(shadowDrawable.intrinsicWidth * sizeMultiple).toInt()
        height = floor(shadowDrawable.intrinsicHeight * sizeMultiple).toInt()

        // Fractions of the page size. For width 500: paddingSide 60 (59.5), picOffset 16 (15.875),
        // picPadding 8 (7.935), so picSize = 500 - (60 + 16 + 8) * 2 = 332.
        paddingTop = (height * 0.02143F).roundToInt()
        paddingBottom = (height * 0.05F).roundToInt()
        paddingSide = (width * 0.119F).roundToInt()
        picOffset = (width * 0.03175F).roundToInt()
        picPadding = (width * 0.01587F).roundToInt()
        picSize = width - (paddingSide + picOffset + picPadding) * 2

        // Base size 12 scaled and kept to one decimal, e.g. multiple 1.234 gives 148.08, rounded
        // to 148, giving 14.8.
        textSize = (120F * sizeMultiple).roundToInt() / 10F

        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // No pages exist until layout metrics are known.
        if (height == 0) return 0
        // Integer division drops leftover items: 10 items give 2 pages and the last two are not
        // shown.
        return (editInfo?.count ?: 0) / 4
    }

    override fun getItemPosition(`object`: Any): Int {
        // A page built with the current stamp is kept; an older one is destroyed and instantiated
        // again.
        return if ((`object` as PagerItem).createdTime == lastUpdateTime) { POSITION_UNCHANGED } else { POSITION_NONE }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == (`object` as PagerItem).view

    /**
     * Reads N from a "Strip::N" tag; views without such a tag give -1.
     */
    private fun getItemPositionFromView(view: View): Int {
        if ((view.tag as? String)?.startsWith(VIEW_TAG_PREFIX) == true) {
            return (view.tag as String).substring(7).toInt()
        }
        return -1
    }

    private fun getItemViewTag(position: Int): String = "$VIEW_TAG_PREFIX$position"

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val item = `object` as PagerItem
        container.removeView(item.view)
        item.view = null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): PagerItem {
        // setFocusedPosition relies on this tag to find each page's position.
        val view = createItemView(container, position)
        view.tag = getItemViewTag(position)
        container.addView(view)
        return PagerItem(view, lastUpdateTime)
    }

    private fun createItemView(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        val binding = EditPhotostripsItemBinding.inflate(inflater, container, false)

        // Without editInfo an empty, unsized page is returned.
        val info = editInfo ?: return binding.root

        // Size
        with (binding.editPhotostripsItem.layoutParams) {
            height = this@PhotostripsAdapter.height
            width = this@PhotostripsAdapter.width
        }
        binding.editPhotostripsItem.setPadding(
            paddingSide,
            paddingTop,
            paddingSide,
            paddingBottom,
        )

        // Page n covers items 4n to 4n+3, e.g. page 2 holds items 8 to 11.
        val firstItemId = position * 4
        val firstItem = info.getItem(firstItemId)

        // Bg color
        binding.editPhotostripsItemContent.setOnTouchListener(BlockEventsTouchListener())
        // The first item's colour sets the whole page, falling back to white when it is null.
        ViewHelper.setProductPreviewBackground(config, binding.editPhotostripsItemContent, firstItem.bgColor ?: "#ffffff")

        // Pics
        for (i in 0 until 4) {
            val itemPos = firstItemId + i
            val item = info.getItem(itemPos)

            // Items without an imageSource are checked as files available online.
            val isFilesAvailableOnline = item.imageSource == null
            val isImageExists = ProductEditHelper.checkProductFiles(true, item, isFilesAvailableOnline)

            val picViewBinding = EditPhotostripsItemPicBinding.inflate(inflater, binding.editPhotostripsItemList, false)

            // The root carries the item for drag targets; the overlay and picture carry it for
            // clicks and as the drag source.
            picViewBinding.root.tag = item
            picViewBinding.root.setOnDragListener(itemDragListener)
            (picViewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = picOffset
                height = picSize
                width = picSize
            }
            if (item.editId == selectedItemId) {
                picViewBinding.root.setBackgroundResource(R.color.button_fourth_bg)
            }

            picViewBinding.editPhotostripsItemPicOverlay.apply {
                tag = item
                setOnClickListener(this@PhotostripsAdapter::onItemClick)
                setOnLongClickListener(this@PhotostripsAdapter::onItemLongClick)
            }

            picViewBinding.editPhotostripsItemPic.apply {
                tag = item
                // Missing images are dimmed instead of hidden.
                alpha = if (isImageExists) 1F else 0.3F
                setMargins(picPadding, picPadding, picPadding, picPadding)
                ImageService.displayImageWithGlide(item.pathUri, this, false)
            }

            picViewBinding.editPhotostripsItemPicEdit.apply {
                setMargins(picPadding, picPadding, picPadding, picPadding)
                visibility = if (isEditMode) View.VISIBLE else View.GONE
            }

            picViewBinding.editPhotostripsItemPicError.apply {
                // The error marker shows only outside edit mode.
                visibility = if (!isImageExists && !isEditMode) View.VISIBLE else View.GONE
            }

            // Add to view
            binding.editPhotostripsItemList.addView(picViewBinding.root)
        }

        // Title
        onBindTitleView(inflater, binding, position, firstItem)

        onUpdateItemFocusView(binding, position)

        return binding.root
    }

    private fun onUpdateItemFocusView(binding: EditPhotostripsItemBinding, position: Int) {
        binding.editPhotostripsItemContent.alpha = if (focusedPosition == position) 1F else 0.3F
    }

    private fun onBindTitleView(inflater: LayoutInflater, binding: EditPhotostripsItemBinding, position: Int, item: ProductEditItem) {
        // Vertical space left below the four pictures; the title takes 1/2.5 of it and is centred,
        // e.g. 100 gives height 40 and topMargin 30.
        val freeSpace = height - paddingTop - paddingBottom - (picOffset + picSize) * 4

        // Title size
        with (binding.editPhotostripsItemTitleContent.layoutParams as ViewGroup.MarginLayoutParams) {
            width = picSize
            height = (freeSpace / 2.5F).roundToInt()
            topMargin = (freeSpace - height) / 2
        }

        // Empty state
        val isTitleEmpty = item.message.isNullOrEmpty()
        binding.editPhotostripsItemTitleEmpty.visibility = if (isTitleEmpty) View.VISIBLE else View.GONE
        binding.editPhotostripsItemTitleArea.tag = position
        // The tappable title area shows when the title is empty or in font edit mode.
        binding.editPhotostripsItemTitleArea.visibility = if (isTitleEmpty || isEditFontMode) { View.VISIBLE } else { View.GONE }

        // Real title specs
        val font = fontsConfig?.getFontOrDefault(item.font)
        // Shadows the field: the base size times the font's sizeRatio, rounded to one decimal.
        val textSize = (textSize * (font?.sizeRatio ?: 1F) * 10F).roundToInt() / 10F
        val colors = getProductColor(config, item.bgColor ?: "#ffffff")

        // Real title
        with (binding.editPhotostripsItemTitle) {
            tag = position
            setOnClickListener(this@PhotostripsAdapter::onItemTitleClick)
            font?.let { typeface = ResourceHelper.getFont(inflater.context, font.resourceName) }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            setTextColor(colors.textColor)
            setHintTextColor(colors.placeholderTextColor)
            text = item.message
        }
    }

    private fun onItemTitleClick(view: View) {
        // The tag holds the page position set in onBindTitleView.
        listener.onItemTitleClick(view.tag as Int)
    }

    private fun onItemClick(view: View) {
        listener.onItemClick(view.tag as ProductEditItem)
    }

    private fun onItemLongClick(view: View): Boolean {
        val item = view.tag as ProductEditItem
        if (listener.onItemStartDrag(item)) {
            startDrag(view, item)
        }
        // Always true, so the long click is consumed even when no drag starts.
        return true
    }

    private fun startDrag(view: View, item: ProductEditItem) {
        // Only items with a local file path can be dragged.
        if (item.imageSource?.filePath == null) return
        // The overlay's parent is the picture root, which gets the selected highlight.
        val itemView = view.parent as View
        val itemBinding = EditPhotostripsItemPicBinding.bind(itemView)
        itemBinding.root.setBackgroundResource(R.color.button_fourth_bg)
        selectedItemId = item.editId

        val filePath = File(item.imageSource!!.filePath!!)
        // Labelled with the file name, typed as image/jpeg and carrying the item's URI.
        val clipData = ClipData(filePath.name, arrayOf("image/jpeg"), ClipData.Item(Uri.parse(item.pathUri)))
        // The picture view is the drag's localState, which onDrag reads as the source.
        isDragging = itemBinding.editPhotostripsItemPic.startDrag(clipData, View.DragShadowBuilder(itemBinding.editPhotostripsItemPic), itemBinding.editPhotostripsItemPic, 0)
    }

    /**
     * Attached to each picture root, so each of the four slots on a page is a drop target.
     */
    inner class PhotostripsDragListener: View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            val source = event.localState as? View
            when (event.action) {
                // Only the return value for DRAG_STARTED decides whether this view gets the later
                // events; the other branches fall through to true.
                DragEvent.ACTION_DRAG_STARTED -> return isDragAccepted(v, source)
                DragEvent.ACTION_DRAG_ENTERED -> onDragEnter(v)
                DragEvent.ACTION_DRAG_EXITED -> onDragExit(v)
                DragEvent.ACTION_DROP -> source?.let { onDragDrop(v, source) }
                DragEvent.ACTION_DRAG_ENDED -> {
                    isDragging = false
                    onDragExit(v)
                }
            }
            return true
        }

        private fun isDragAccepted(view: View, source: View?): Boolean {
            // Refuses views without an item tag and a drop onto the picture the drag came from.
            return source != null && view.tag is ProductEditItem && source.tag != view.tag
        }

        private fun onDragEnter(view: View) {
            view.setBackgroundResource(R.color.drag_target)
        }

        private fun onDragExit(view: View) {
            val tag = view.tag as? ProductEditItem
            // Restores the selection highlight if this slot is selected, otherwise clears it.
            if (tag?.editId == selectedItemId) { view.setBackgroundResource(R.color.button_fourth_bg) }
            else { view.background = null }
        }

        private fun onDragDrop(view: View, source: View) {
            isDragging = false
            // Both views carry ProductEditItem tags; the source item is reported first, then the
            // target.
            listener.onItemEndDrag(source.tag as ProductEditItem, view.tag as ProductEditItem)
        }
    }

    /**
     * Callbacks the host implements; onItemStartDrag returning false stops a drag from starting.
     */
    interface PhotostripsListener {
        fun onItemClick(item: ProductEditItem)
        fun onItemTitleClick(position: Int)
        fun onItemStartDrag(item: ProductEditItem): Boolean
        fun onItemEndDrag(from: ProductEditItem, to: ProductEditItem)
    }
}
