/*
 * Drives a RecyclerView for a photobook editor, showing an optional cover followed by two-page
 * spreads, with an add-page slot between and after the spreads. The spreads and cover are kept in
 * a raw item list, and each adapter position is converted to a raw index and back by arithmetic on
 * coverItemsCount. Editor state is held here and read during every bind: the action mode, the
 * dragged item, the drag preview page, the focused page, the font and the background color.
 * Setting any of these requests a rebind of the affected rows. Binding stores page and item
 * objects in view tags, and the click handlers read those tags back and forward them to
 * PhotobookPagesListener.
 */
package com.altetec.polagram.adapter

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.databinding.EditPhotobookItemAddPageBinding
import com.altetec.polagram.databinding.EditPhotobookItemBinding
import com.altetec.polagram.databinding.EditPhotobookItemCoverBinding
import com.altetec.polagram.databinding.EditPhotobookItemPageBinding
import com.altetec.polagram.databinding.EditPhotobookItemPageLayoutBinding
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageTitleSpec
import com.altetec.polagram.domain.PhotobookEditInfo
import com.altetec.polagram.domain.PhotobookEditPageInfo
import com.altetec.polagram.domain.PhotobookEditPageSide
import com.altetec.polagram.domain.PhotobookEditPages
import com.altetec.polagram.domain.PhotobookItemInfo
import com.altetec.polagram.domain.ProductBackgroundItemConfig
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductImageSourceItem
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.extension.setMargins
import com.altetec.polagram.extension.toggleInvisibility
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.service.load
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.PhotobookLayoutCache
import com.altetec.polagram.util.PhotobookProductHelper
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductImageInfoCache
import com.altetec.polagram.util.ProductPreviewHelper
import com.altetec.polagram.widget.StaticGridViewLayoutManager
import com.altetec.polagram.widget.StaticTitleViewLayoutManager
import kotlin.math.roundToInt

/**
 * Page and cover sizes are computed once from the screen width in init, so every holder this
 * adapter creates shares the same pixel geometry.
 */
class PhotobookAdapter(
    val inflater: LayoutInflater,
    val listener: PhotobookPagesListener,
    private val productInfoConfig: ProductInfoConfig,
    private val imageInfoCache: ProductImageInfoCache,
    private val layoutCache: PhotobookLayoutCache
) : RecyclerView.Adapter<PhotobookAdapter.BaseViewHolder>() {

    /**
     * NONE allows adding pages and shows items at full opacity. DELETE shows delete buttons.
     * LAYOUT, like DELETE, only disables the add buttons and dims empty placeholders.
     */
    enum class ActionMode {
        NONE,
        DELETE,
        LAYOUT
    }

    /**
     * Every bind reads this value, so a change rebinds the whole list. Setting the current value
     * again does nothing.
     */
    var actionMode = ActionMode.NONE
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    companion object {

        private const val VIEW_TYPE_PAGES = 0

        private const val VIEW_TYPE_COVER = 1
        private const val VIEW_TYPE_COVER_A4 = 2
        private const val VIEW_TYPE_COVER_A4_SQUARE = 3

        private const val VIEW_TYPE_ADD_PAGE = 4

        /**
         * In init, the landscape rate is multiplied by the screen width to get the spread width.
         * The square rate is used for every other SKU.
         */
        private const val LANDSCAPE_PREVIEW_RATE = 0.925F
        /**
         * Multiplies the scaled shadow-drawable height in init.
         */
        private const val PAGE_BACKGROUND_HEIGHT_FIX_RATE = 1.025F

        /**
         * The cover is this many times the height and width of one page.
         */
        private const val COVER_SIZE_RATE = 1.35F
        private const val COVER_CONTENT_OFFSET_RATE = 0.13F

        private const val SQUARE_PREVIEW_RATE = 0.888F
    }

    /**
     * Holds at most one CoverItem, always at index 0, followed by one PagesItem per spread.
     * Add-page slots exist only as adapter positions, not as entries here.
     */
    private var items: MutableList<BaseItem> = mutableListOf()

    private val metrics: DisplayMetrics

    private val pageSize: Size
    private val pageBackgroundHeight: Int
    private val pageTopOffset: Int
    private val deleteIconOffset: Int

    private val coverSize: Size
    private val coverContentOffset: Int

    /**
     * Either 0 or 1. It must be updated before any notify call, because every position conversion
     * depends on it.
     */
    private var coverItemsCount = 0
    /**
     * When a spread equal to this is bound, it fades in once and this field is cleared, so later
     * rebinds do not animate it again.
     */
    var addNewPagesItem: PhotobookEditPages? = null
    /**
     * Only affects the add button's alpha. Its enabled state depends on the action mode alone.
     */
    var canAddNewPage: Boolean = false

    private val pageLayoutManager = StaticGridViewLayoutManager()
    private val titleLayoutManager = StaticTitleViewLayoutManager()

    /**
     * Can be a PhotobookItemInfo (an item dragged from a page) or a ProductImageSourceItem. Only
     * the first kind hides a preview on a page.
     */
    private var dragSourceItem: Any? = null
    /**
     * The page currently redrawn as if the dragged item had been dropped on it.
     */
    private var dragPreviewPage: PhotobookEditPageSide? = null

    /**
     * When set, spreads and a cover that do not contain this page are drawn at 0.3 alpha.
     */
    var focusedPage: PhotobookEditPageSide? = null
    /**
     * Vertical margin that puts the layout-delete icon's center at half the page height.
     */
    private var layoutDeleteTopOffset: Int = 0


    private var availableBackgrounds = mutableListOf<ProductBackgroundItemConfig>()
    /**
     * Passed to Color.parseColor on every page and cover bind. That call throws
     * IllegalArgumentException for a string it cannot parse, so a parseable value must be set
     * before rows are bound.
     */
    private var backgroundColor: String? = null
    private var fontColor = 0
    private var font: Int = 0

    /**
     * Null unless the drag source is a page item. A ProductImageSourceItem drag therefore hides no
     * existing preview.
     */
    private val dragSourceEditItem
        get() = (dragSourceItem as? PhotobookItemInfo)?.editItem

    /**
     * Rebinds the page of the old source and the page of the new source, so the old item's preview
     * reappears and the new one's is hidden. A source of any other type triggers no rebind.
     */
    fun setDragSource(item: Any?) {
        val oldSource = dragSourceItem as? PhotobookItemInfo
        if (oldSource != null) {
            notifyItemChanged(oldSource.pageSide)
        }
        dragSourceItem = item;
        val newSource = dragSourceItem as? PhotobookItemInfo
        if (newSource != null) {
            notifyItemChanged(newSource.pageSide)
        }
    }

    /**
     * Rebinds the previous preview page and then the new one, so only one page at a time shows the
     * tentative layout.
     */
    fun setDragPreviewPage(page: PhotobookEditPageSide?) {
        if (dragPreviewPage == page) return;
        if (dragPreviewPage != null) {
            notifyItemChanged(dragPreviewPage!!)
        }
        dragPreviewPage = page;
        if (dragPreviewPage != null) {
            notifyItemChanged(dragPreviewPage!!)
        }
    }

    /**
     * Compares productInfoConfig.sku, while the page size comes from layoutCache.productSku.
     */
    private val isLandscapeBook: Boolean
        get() {
            return productInfoConfig.sku == "book_28x21_hard"
        }

    init {
        val context = inflater.context
        val res = context.resources
        metrics = res.displayMetrics

        // Only backgrounds of type "color" are loaded into this list.
        availableBackgrounds =
            ProductEditHelper.getProductBackgroundConfigsByType(productInfoConfig, "color")

        val productSize = PhotobookProductHelper.getBookPageSize(layoutCache.productSku)
        // This is a floating-point ratio, because it is later multiplied into values that are
        // rounded with roundToInt.
        val bookRatio = productSize.height / productSize.width

        val pageWidth =
            (metrics.widthPixels * (if (isLandscapeBook) LANDSCAPE_PREVIEW_RATE else SQUARE_PREVIEW_RATE)).roundToInt()

        // Scale the page shadow drawable to the width of the spread
        val overlay =
            ResourcesCompat.getDrawable(res, R.drawable.product_book_left_page_shadow, null)!!

        // The shadow drawable is scaled so that two copies span the spread width, then stretched
        // by the book ratio and the fix rate. For example, a 500×600 drawable, a 959 px spread and
        // a ratio of 1 give 600 × 0.959 × 1.025 ≈ 590 px.
        pageBackgroundHeight =
            (overlay.intrinsicHeight * (pageWidth / (overlay.intrinsicWidth * 2F) * bookRatio) * PAGE_BACKGROUND_HEIGHT_FIX_RATE).roundToInt()

        // For a 1080 px screen with the square rate, the spread is 959 px and each page is 480 px
        // wide (479.5 rounds up). A ratio of 1 makes the page 480 px tall, and the cover 648×648
        // px.
        val halfPageWidth = (pageWidth / 2f).roundToInt()
        val pageHeight = (halfPageWidth * bookRatio).roundToInt()
        pageSize = Size(halfPageWidth, pageHeight)

        // One dp, rounded up to whole pixels
        pageTopOffset = Math.ceil(metrics.density.toDouble()).toInt()
        val deleteIcon = ResourcesCompat.getDrawable(res, R.drawable.ic_item_delete, null)!!

        // The delete icon is placed by its top-left margin, so subtracting this offset (the
        // padding plus half the icon's width) puts the icon's center on the target point.
        deleteIconOffset =
            res.getDimensionPixelSize(R.dimen.button_overlay_padding) + deleteIcon.intrinsicWidth / 2

        layoutDeleteTopOffset = pageTopOffset + pageHeight / 2 - deleteIconOffset;
        coverSize = Size(
            (halfPageWidth * COVER_SIZE_RATE).roundToInt(),
            (pageHeight * COVER_SIZE_RATE).roundToInt()
        )
        coverContentOffset = (coverSize.height * COVER_CONTENT_OFFSET_RATE).roundToInt()
    }

    /**
     * Returns null for add-page slots and for positions outside the list. A spread returns its two
     * sides, left first.
     */
    fun getItemPages(position: Int): List<PhotobookEditPageSide>? {
        val rawPosition = getItemRawPosition(position);
        if (rawPosition == -1) return null;
        return when (val item = items[rawPosition]) {
            is PagesItem ->
                listOf(item.pages.leftPage, item.pages.rightPage)
            is CoverItem ->
                listOf(item.page)
            else -> null
        }
    }

    /**
     * The drop views are the page-items container and the item overlays, and binding gives both a
     * PhotobookItemInfo tag. Any other view makes this cast throw.
     */
    fun getItemInfoFromDropView(view: View): PhotobookItemInfo {
        return view.tag as PhotobookItemInfo;
    }

    /**
     * The tag is the add slot's own adapter position. Stepping back one position gives the row
     * above, and the loop then walks back to the nearest spread. The first slot without a cover
     * maps to raw -1, so the loop is empty and null is returned. The slot right after a cover
     * reaches only the cover, so it also returns null.
     */
    fun getPreviousEditPagesFromDropView(view: View): PhotobookEditPages? {
        val position = (view.tag as Int) - 1;
        val rawPosition = getItemRawPosition(position);
        for (i in rawPosition downTo 0) {
            val item = items[i];
            if (item is PagesItem) {
                return item.pages;
            }
        }
        return null;
    }

    /**
     * Returns null for add-page slots.
     */
    private fun getItem(position: Int): BaseItem? {
        val rawPosition = getItemRawPosition(position);
        if (rawPosition == -1) return null;
        return items[rawPosition];
    }

    /**
     * Does nothing when the page is not in the list.
     */
    fun notifyItemChanged(pageSide: PhotobookEditPageSide) {
        val rawPosition = getItemRawPosition(pageSide);
        notifyRawItemChanged(rawPosition);

    }

    /**
     * Finds the row by the item's editId and does nothing when no row contains it.
     */
    fun notifyItemChanged(editItem: ProductEditItem) {
        val rawPosition = getItemRawPosition(editItem);
        notifyRawItemChanged(rawPosition);
    }


    private fun notifyRawItemChanged(rawPosition: Int) {
        if (rawPosition == -1) return;
        val position = getItemPosition(rawPosition);
        if (position == -1) return;
        notifyItemChanged(position)
    }


    /**
     * This is the inverse of getItemRawPosition. With a cover, raw index 2 becomes 1 + (2 − 1) × 2
     * + 1 = 4, the second spread.
     */
    private fun getItemPosition(rawPosition: Int): Int {
        if (rawPosition < coverItemsCount) return rawPosition;
        return coverItemsCount + (rawPosition - coverItemsCount) * 2 + 1
    }

    // After the cover, even positions are add-page slots and odd positions are spreads
    private fun getItemRawPosition(position: Int): Int {

        // With a cover, position 4 gives shiftedIndex 3, which is odd, and (3 − 1) / 2 + 1 = 2.
        // Position 3 gives 2, which is even, so it is an add slot and -1 is returned. A negative
        // shiftedIndex never has a remainder of 0 in Kotlin, so position -1 with no cover maps to
        // -1.
        if (position < coverItemsCount) return position;
        val shiftedIndex = position - coverItemsCount;
        if (shiftedIndex % 2 == 0) return -1;
        return (shiftedIndex - 1) / 2 + coverItemsCount;
    }

    /**
     * Linear search that returns the first row whose cover page or spread contains the editId.
     */
    private fun getItemRawPosition(editItem: ProductEditItem): Int {
        val editId = editItem.editId;
        for (i in items.indices) {
            val item = items[i];
            if (item is PagesItem) {
                if (item.pages.contains(editId)) return i;
            } else if (item is CoverItem) {
                if (item.page.contains(editId)) return i;
            }
        }
        return -1;
    }

    /**
     * The cover is matched by equality with its single page, and a spread by containment of either
     * side.
     */
    private fun getItemRawPosition(pageSide: PhotobookEditPageSide): Int {
        for (i in items.indices) {
            val item = items[i];
            if (item is PagesItem) {
                if (item.pages.contains(pageSide)) return i;
            } else if (item is CoverItem) {
                if (item.page == pageSide) return i;
            }
        }
        return -1;
    }

    /**
     * Number of spreads, not counting the cover or the add slots.
     */
    fun getPageItemCount(): Int = items.size - coverItemsCount

    override fun getItemCount(): Int {
        val rawCount = items.size;
        // An empty list has no add slot at all.
        if (rawCount <= 0) return rawCount;
        // Each spread gets an add-page slot in front of it, and one more slot is added. With a
        // cover and 3 spreads, items.size = 4 gives 1 + 3 * 2 + 1 = 8 positions (cover, add,
        // spread, add, spread, add, spread, add). Without a cover, 3 spreads give 7 positions,
        // ending on an add slot.
        return coverItemsCount + (rawCount - coverItemsCount) * 2 + 1;
    }

    /**
     * Add slots are the only positions without a raw item, so -1 always means VIEW_TYPE_ADD_PAGE.
     */
    override fun getItemViewType(position: Int): Int {
        val rawPosition = getItemRawPosition(position);
        if (rawPosition == -1) return VIEW_TYPE_ADD_PAGE;
        return items[rawPosition].viewType;
    }


    fun setFont(font: Int) {
        this.font = font
        // When the list is empty there is nothing to rebind, but the stored font still applies at
        // the next bind.
        if (items.isNullOrEmpty()) {
            return
        }
        notifyDataSetChanged()
    }

    fun setBackgroundColor(color: String?) {
        backgroundColor = color
        // Text color for titles that are not drawn over a fill-view layout is derived from the
        // background each time it changes.
        fontColor = ImageUtil.getTextColorForBackground(color)
        if (items.isNullOrEmpty()) {
            return
        }
        notifyDataSetChanged()
    }


    /**
     * Does nothing without a cover. Otherwise it relies on the cover being at index 0 and rebinds
     * only that row.
     */
    fun setCoverTitle(title: String?, subTitle: String?) {
        if (coverItemsCount == 0) return
        val coverItem = items.first() as CoverItem
        coverItem.title = title
        coverItem.subTitle = subTitle
        notifyItemChanged(0)
    }

    /**
     * Handles four cases: inserting a new cover, replacing an existing one, removing it, or
     * leaving no cover. The count is updated before notifying, so RecyclerView's follow-up queries
     * already see the new mapping.
     */
    fun notifyCoverChanged(editInfo: PhotobookEditInfo, title: String?, subTitle: String?) {
        val hadCover = coverItemsCount > 0
        var coverCount = 0;

        if (editInfo.coverItem.items.isNotEmpty()) {
            coverCount++;
            val viewType = getCoverViewType(editInfo.coverItem.items)
            val coverItem = CoverItem(viewType, editInfo.coverItem).apply {
                this.title = title
                this.subTitle = subTitle
            }
            if (hadCover) {
                items[0] = coverItem
            } else {
                items.add(0, coverItem)
            }
        } else if (hadCover) {
            items.removeAt(0)
        }
        coverItemsCount = coverCount;

        if (coverCount > 0) {
            if (hadCover) {
                notifyItemChanged(0)
            } else {
                notifyItemInserted(0)
            }
        } else if (hadCover) {
            notifyItemRemoved(0)
        }
    }

    /**
     * Rebuilds the list with the cover first (when the cover has items) and then each spread in
     * order, replacing the old list and rebinding everything.
     */
    fun setItems(photobookItems: PhotobookEditInfo, title: String?, subTitle: String?) {
        val rawItems = mutableListOf<BaseItem>()
        var coverCount = 0;

        if (photobookItems.coverItem.items.isNotEmpty()) {
            coverCount++;
            val viewType = getCoverViewType(photobookItems.coverItem.items)
            rawItems.add(CoverItem(viewType, photobookItems.coverItem).apply {
                this.title = title
                this.subTitle = subTitle
            })
        }
        coverItemsCount = coverCount;

        photobookItems.pagesItems.forEach { spread ->
            rawItems.add(PagesItem(spread))
        }
        items = rawItems
        notifyDataSetChanged()
    }

    /**
     * The first item's layout chooses the cover type: an empty layout gives the plain cover,
     * "cover_1_square" gives the square variant, and any other value gives the A4 variant. Callers
     * pass only non-empty lists, because first() would throw on an empty one.
     */
    private fun getCoverViewType(items: List<ProductEditItem>): Int {
        val layout = items.first().layout;
        return if (layout.isNullOrEmpty()) {
            VIEW_TYPE_COVER
        } else if (layout == "cover_1_square") {
            VIEW_TYPE_COVER_A4_SQUARE
        } else {
            VIEW_TYPE_COVER_A4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_COVER, VIEW_TYPE_COVER_A4, VIEW_TYPE_COVER_A4_SQUARE ->
                onCreateCoverViewHolder(parent, viewType);
            VIEW_TYPE_PAGES ->
                onCreatePagesViewHolder(parent)
            VIEW_TYPE_ADD_PAGE ->
                onCreateAddPageViewHolder(parent);
            else ->
                throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    /**
     * The content is two pages wide. Its children are bound by index, so the left page must be
     * child 0 and the right page child 1.
     */
    private fun onCreatePagesViewHolder(parent: ViewGroup): PagesViewHolder {
        val binding = EditPhotobookItemBinding.inflate(inflater, parent, false)
        binding.editPhotobookItemContent.layoutParams.width = pageSize.width * 2;



        // Title views are inflated without attaching and then added by hand, so one hand-written
        // binding class can wrap several title layouts.
        val editPhotobookItemPageLeftBinding =
            EditPhotobookItemPageBinding.bind(binding.editPhotobookItemContent.getChildAt(0))
        val leftTitleBinding = EditPhotobookItemTitleBinding(
            inflater.inflate(
                R.layout.edit_photobook_item_title, editPhotobookItemPageLeftBinding.editPhotobookItemPageTitles, false
            )
        )
        editPhotobookItemPageLeftBinding.editPhotobookItemPageTitles.addView(leftTitleBinding.root)


        val editPhotobookItemPageRightBinding =
            EditPhotobookItemPageBinding.bind(binding.editPhotobookItemContent.getChildAt(1))
        val rightTitleBinding = EditPhotobookItemTitleBinding(
            inflater.inflate(
                R.layout.edit_photobook_item_title, editPhotobookItemPageRightBinding.editPhotobookItemPageTitles, false
            )
        )
        editPhotobookItemPageRightBinding.editPhotobookItemPageTitles.addView(rightTitleBinding.root)


        return PagesViewHolder(
            binding,
            onCreatePageViewHolder(
                editPhotobookItemPageLeftBinding,
                leftTitleBinding,
                false
            ),
            onCreatePageViewHolder(
                editPhotobookItemPageRightBinding,
                rightTitleBinding,
                true
            )
        )
    }

    /**
     * Sizes the page from the geometry computed in init. The handlers are wired here once and read
     * view tags when clicked, so binding only has to update the tags.
     */
    private fun onCreatePageViewHolder(
        binding: EditPhotobookItemPageBinding,
        titleBinding: EditPhotobookItemTitleBinding,
        isRightSidePage: Boolean
    ): PageViewHolder {
        binding.editPhotobookItemPageBgOverlay.apply {
            setImageResource(
                (if (isRightSidePage) R.drawable.product_book_right_page_shadow else R.drawable.product_book_left_page_shadow)
            )
            layoutParams.height = pageBackgroundHeight;
        }
        (binding.editPhotobookItemPageBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = pageTopOffset
            height = pageSize.height
        }

        (binding.editPhotobookItemPageContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = pageTopOffset
            height = pageSize.height
        }

        binding.editPhotobookItemPageItems.layoutParams.apply {
            height = pageSize.height
            width = pageSize.width
        }

        // The layout-delete icon is centered at half the page height, on the left edge of a left
        // page and on the right edge of a right page.
        binding.editPhotobookItemPageLayoutDelete.setMargins(
            if (isRightSidePage) pageSize.width - deleteIconOffset else -deleteIconOffset,
            layoutDeleteTopOffset
        )

        titleBinding.editPhotobookItemTitleDelete?.setOnClickListener(::onEditItemTitleDeleteClick)
        titleBinding.editPhotobookItemTitleArea.setOnClickListener(::onEditItemTitleClick)
        titleBinding.editPhotobookItemTitle.setOnClickListener(::onEditItemTitleClick)

        binding.editPhotobookItemPageDelete.setOnClickListener(::onEditItemDeleteClick)
        return PageViewHolder(binding, titleBinding)
    }

    /**
     * The plain cover gets only a title. A4 adds a subtitle, and the square variant uses its own
     * title layout plus the subtitle. subTitleBinding stays null for the plain cover, and
     * bindTitle then skips it.
     */
    private fun onCreateCoverViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {

        var layoutId = R.layout.edit_photobook_item_title;
        var subTitleLayoutId: Int? = null;
        if (viewType == VIEW_TYPE_COVER_A4) {
            subTitleLayoutId = R.layout.edit_photobook_item_subtitle
        } else if (viewType == VIEW_TYPE_COVER_A4_SQUARE) {
            layoutId = R.layout.edit_photobook_item_title_a4_square;
            subTitleLayoutId = R.layout.edit_photobook_item_subtitle
        }

        val binding = EditPhotobookItemCoverBinding.inflate(inflater, parent, false)
        val titleBinding = EditPhotobookItemTitleBinding(
            inflater.inflate(
                layoutId, binding.editPhotobookItemCoverTitles, false
            )
        )
        var subTitleBinding: EditPhotobookItemTitleBinding? = null;
        if (subTitleLayoutId != null) {
            subTitleBinding = EditPhotobookItemTitleBinding(
                inflater.inflate(
                    subTitleLayoutId, binding.editPhotobookItemCoverTitles, false
                )
            );
        }

        val holder = CoverViewHolder(viewType, binding, titleBinding, subTitleBinding)

        binding.editPhotobookItemCoverContent.layoutParams.apply {
            width = coverSize.width
            height = coverSize.height
        }

        binding.editPhotobookItemCoverItems.layoutParams.apply {
            width = coverSize.width
            height = coverSize.height
        }

        binding.editPhotobookItemCoverTitles.addView(titleBinding.root)

        titleBinding.editPhotobookItemTitleDelete?.setOnClickListener(::onEditItemTitleDeleteClick)
        titleBinding.editPhotobookItemTitleArea.setOnClickListener(::onEditItemTitleClick)
        titleBinding.editPhotobookItemTitle.setOnClickListener(::onEditItemTitleClick)
        if (subTitleBinding != null) {
            binding.editPhotobookItemCoverTitles.addView(subTitleBinding.root)
            subTitleBinding.editPhotobookItemTitleDelete?.setOnClickListener(::onEditItemTitleDeleteClick)
            subTitleBinding.editPhotobookItemTitleArea.setOnClickListener(::onEditItemTitleClick)
            subTitleBinding.editPhotobookItemTitle.setOnClickListener(::onEditItemTitleClick)
        }
        return holder;
    }

    /**
     * The click handler finds the previous spread through the position tag set in
     * onBindAddPageHolder.
     */
    private fun onCreateAddPageViewHolder(parent: ViewGroup): AddPageViewHolder {
        val binding = EditPhotobookItemAddPageBinding.inflate(inflater, parent, false)
        val holder = AddPageViewHolder(binding)
        holder.binding.editPhotobookAddMore.setOnClickListener(::onAddPageClick)
        return holder
    }

    /**
     * Dispatches on the holder's stored type, which is the type it was created for.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.type) {
            VIEW_TYPE_PAGES -> {
                onBindPagesViewHolder((holder as PagesViewHolder), position)
            }
            VIEW_TYPE_COVER, VIEW_TYPE_COVER_A4, VIEW_TYPE_COVER_A4_SQUARE ->
                onBindCoverViewHolder(holder as CoverViewHolder, position)

            VIEW_TYPE_ADD_PAGE ->
                onBindAddPageHolder(holder as AddPageViewHolder, position)
        }
    }

    /**
     * Indexing items directly by position works only because the cover is always both position 0
     * and raw index 0.
     */
    private fun onBindCoverViewHolder(holder: CoverViewHolder, position: Int) {
        val item = items[position] as CoverItem;
        val layoutPreviewPage =
            PhotobookProductHelper.getCoverLayoutPreviewPage(layoutCache, item.page);
        bindCoverItems(holder.binding, layoutPreviewPage, item);
        bindTitle(
            coverSize,
            holder.titleBinding,
            layoutPreviewPage,
            layoutPreviewPage.spec.titleSpec,
            Gravity.CENTER_VERTICAL or Gravity.LEFT,
            item.page,
            item.title
        )
        // For the plain cover, holder.subTitleBinding is null, and bindTitle returns without doing
        // anything.
        bindTitle(
            coverSize,
            holder.subTitleBinding,
            layoutPreviewPage,
            layoutPreviewPage.spec.subTitleSpec,
            Gravity.CENTER_VERTICAL or Gravity.RIGHT,
            item.page,
            item.subTitle
        )
    }

    /**
     * A spread equal to addNewPagesItem fades in from 0 to 1 over the platform's medium animation
     * time. Any other spread is dimmed when another page has focus.
     */
    private fun onBindPagesViewHolder(holder: PagesViewHolder, position: Int) {
        val item = getItem(position) as PagesItem;
        onBindPageViewHolder(holder.leftPage, item.pages.leftPage);
        onBindPageViewHolder(holder.rightPage, item.pages.rightPage);

        val itemBinding = holder.binding;
        val isNewPages = item.pages == addNewPagesItem;
        if (isNewPages) {
            addNewPagesItem = null;
            itemBinding.editPhotobookItemContent.alpha = 0F;
            itemBinding.editPhotobookItemContent.animate().alpha(1F).setDuration(
                inflater.context.resources.getInteger(android.R.integer.config_mediumAnimTime)
                    .toLong()
            ).start()
        } else {
            itemBinding.editPhotobookItemContent.alpha =
                if (focusedPage != null && !item.pages.contains(focusedPage!!)) 0.3F else 1F;
        }
    }

    /**
     * The background is painted even when the side is null, so a missing page still shows the page
     * color while its content and layout-delete icon are hidden.
     */
    private fun onBindPageViewHolder(holder: PageViewHolder, pageSide: PhotobookEditPageSide?) {
        holder.binding.editPhotobookItemPageBg.setBackgroundColor(
            Color.parseColor(
                backgroundColor
            )
        )

        if (pageSide == null) {
            holder.binding.editPhotobookItemPageContent.visibility = View.INVISIBLE
            holder.binding.editPhotobookItemPageLayoutDelete.visibility = View.INVISIBLE
            return
        }

        var layout: LayoutPreviewPage
        var items: List<ProductEditItem>
        // On the drag preview page, a temporary PhotobookEditPageInfo receives the dragged item as
        // its next item. The layout computed from it is shown before any drop. When that layout
        // requires it, the next items are redistributed into the layout's slots.
        if (pageSide == dragPreviewPage) {
            val editPageInfo = PhotobookEditPageInfo(pageSide);
            if (dragSourceItem is PhotobookItemInfo) {
                editPageInfo.setNextItem(
                    (dragSourceItem as PhotobookItemInfo).editItem!!,
                    true
                )
            } else if (dragSourceItem is ProductImageSourceItem) {
                editPageInfo.setNextItem(dragSourceItem as ProductImageSourceItem);
            }
            layout = PhotobookProductHelper.getPageNextPreviewLayout(
                imageInfoCache,
                layoutCache,
                editPageInfo
            )

            items =
                if (PhotobookProductHelper.isAllocateLayoutItemsRequired(layout)) {
                    PhotobookProductHelper.allocateLayoutItems(
                        imageInfoCache,
                        layout,
                        editPageInfo.nextLayoutItems,
                        editPageInfo.nextLayoutItemsPathUri
                    )
                } else {
                    editPageInfo.nextLayoutItems
                }
        } else {
            layout = PhotobookProductHelper.getPagePreviewLayout(
                layoutCache,
                pageSide.items
            )
            items = pageSide.items
        }


        bindPageItems(holder.binding, layout, pageSide, items)
        // The title text always comes from the page's own first item, even on a drag preview, so
        // the page must have at least one item.
        bindTitle(
            pageSize,
            holder.titleBinding,
            layout,
            layout.spec.titleSpec,
            Gravity.CENTER,
            pageSide,
            pageSide.items.first().message
        )
    }

    private fun bindPageItems(
        binding: EditPhotobookItemPageBinding,
        layout: LayoutPreviewPage,
        pageSide: PhotobookEditPageSide,
        items: List<ProductEditItem>
    ) {
        binding.editPhotobookItemPageContent.visibility = View.VISIBLE;
        // This tag makes the whole page a drop target that getItemInfoFromDropView can read.
        binding.editPhotobookItemPageItems.tag = PhotobookItemInfo(pageSide)

        // A page counts as empty when no item has an originalPath. Only empty pages offer the
        // page-delete button in DELETE mode.
        val isPageEmpty = pageSide.items.find {
            !it.originalPath.isNullOrEmpty()
        } == null;
        val isCollagePage = layout.items.size > 1;

        // The layout manager calls back once per layout slot with that slot's index and any view
        // it can reuse. The index points into items, which on a drag preview page is the preview
        // list rather than pageSide.items.
        pageLayoutManager.layoutByParent(binding.editPhotobookItemPageItems, layout) { i, view ->
            val item = items[i];
            onInitPageItemViewLayout(
                binding.editPhotobookItemPageItems,
                pageSide,
                item,
                view,
                isPageEmpty,
                isCollagePage
            );
        }

        binding.editPhotobookItemPageLayoutDelete.toggleVisibility(pageSide.items.contains(dragSourceEditItem))
        binding.editPhotobookItemPageDelete.toggleVisibility(actionMode == ActionMode.DELETE && isPageEmpty);
        // The page-delete button sends the page's first item, and the listener receives it through
        // the same handler as item deletion.
        binding.editPhotobookItemPageDelete.tag = pageSide.items.first();
    }

    /**
     * Shows an item's image, empty placeholder, delete button and click overlay, reusing the given
     * view when there is one.
     */
    private fun onInitPageItemViewLayout(
        parent: ViewGroup,
        page: PhotobookEditPageSide,
        editItem: ProductEditItem?,
        view: View?,
        isPageEmpty: Boolean,
        isCollagePage: Boolean
    ): View {
        val binding =
            if (view != null) EditPhotobookItemPageLayoutBinding.bind(view) else createPageItemViewLayout(
                parent
            );
        val hasItem = editItem != null && !editItem.pathUri.isNullOrEmpty();
        binding.editPhotobookItemPagePreview.apply {
            // The placeholder shows for a slot with no image. The exception is DELETE mode on an
            // empty page, where the page-delete button replaces it.
            binding.editPhotobookItemPageEmpty.toggleVisibility(!hasItem && (actionMode != ActionMode.DELETE || !isPageEmpty))
            binding.editPhotobookItemPageEmpty.alpha =
                if (actionMode == ActionMode.NONE) 1F else 0.3F;

            if (editItem != null && hasItem) {
                // A single-slot page whose item has no layout uses FIT_CENTER and shows the whole
                // image. Collage slots and items with a layout use CENTER_CROP.
                scaleType =
                    if (editItem.layout.isNullOrEmpty() &&
                        !isCollagePage
                    ) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP;

                load(
                    editItem.pathUri!!, true
                )
            } else {
                setImageDrawable(null)
            }
            // The item being dragged has its preview hidden, so it appears lifted off the page.
            toggleInvisibility(dragSourceEditItem != editItem);
        }
        binding.editPhotobookItemPageDelete.apply {
            toggleVisibility(hasItem && actionMode == ActionMode.DELETE);
            tag = editItem;
        }
        binding.editPhotobookItemPageOverlay.apply {
            toggleVisibility(editItem != null)
            // Click handlers and drop lookups read this tag. The overlay is hidden when editItem
            // is null, so its handlers always receive an item.
            tag = PhotobookItemInfo(page, editItem);
        };

        return binding.root;
    }

    /**
     * Listeners are attached only when a view is created, and reused views keep them.
     */
    private fun createPageItemViewLayout(parent: ViewGroup): EditPhotobookItemPageLayoutBinding {
        val binding = EditPhotobookItemPageLayoutBinding.inflate(inflater, parent, false)
        binding.editPhotobookItemPageOverlay.apply {
            setOnLongClickListener(::onEditItemLongClick)
            setOnClickListener(::onEditItemClick)
        }
        binding.editPhotobookItemPageDelete.setOnClickListener(::onEditItemDeleteClick)
        return binding;
    }


    /**
     * Cover slots are indexed into the cover page's own items. Unlike pages, the cover has no drag
     * preview layout.
     */
    private fun bindCoverItems(
        binding: EditPhotobookItemCoverBinding,
        layout: LayoutPreviewPage,
        item: CoverItem,
    ) {
        pageLayoutManager.layoutByParent(binding.editPhotobookItemCoverItems, layout) { i, view ->
            val editItem = item.page.items[i];
            onInitCoverItemViewLayout(
                binding.editPhotobookItemCoverItems,
                item.page,
                editItem,
                view,
                layout
            );
        }

        binding.editPhotobookItemCoverLayoutDelete.toggleInvisibility(item.page.items.contains(dragSourceEditItem));
        binding.editPhotobookItemCoverContent.apply {
            setBackgroundColor(Color.parseColor(backgroundColor));
            alpha = if (focusedPage != null && item.page != focusedPage) 0.3F else 1F
        }
    }


    /**
     * Hides the title view when there is no binding or no title spec. Otherwise it positions the
     * title from the spec, styles it when there is text, and switches between the add area (no
     * text) and the delete icon (DELETE mode with text).
     */
    private fun bindTitle(
        size: Size,
        binding: EditPhotobookItemTitleBinding?,
        layout: LayoutPreviewPage,
        titleSpec: LayoutPreviewPageTitleSpec?,
        @LayoutPreviewPageTitleSpec.Align gravity: Int,
        page: PhotobookEditPageSide,
        message: String?
    ) {
        if (binding == null || titleSpec == null) {
            binding?.root?.visibility = View.INVISIBLE;
            return;
        }
        binding.root.visibility = View.VISIBLE;


        // Places the title content inside a box of the given pixel size, scaled from the layout
        // spec's own size.
        titleLayoutManager.layoutTitle(
            size,
            layout.spec.size,
            titleSpec,
            gravity,
            binding.editPhotobookItemTitleContent,
            binding.editPhotobookItemTitle
        );
        // Read after layoutTitle so the delete icon below is placed from the title's final margins
        // and size.
        val titleLayoutParams =
            (binding.editPhotobookItemTitleContent.layoutParams as ViewGroup.MarginLayoutParams);


        val hasTitle = !message.isNullOrEmpty();
        binding.editPhotobookItemTitle.apply {
            toggleInvisibility(hasTitle);
            if (hasTitle) {
                setGravity(titleSpec.align);
                setBackgroundColor(getCoverTitleBackgroundColor(layout))
                App.getFont(
                    this@PhotobookAdapter.font
                )?.let {
                    setTypeface(it, typeface.style)
                }
                setTextColor(getCoverTitleColor(layout));
                text = message;
                tag = page;
            }
        }

        val isDeleteMode = actionMode == ActionMode.DELETE && hasTitle;
        val isAddMode = !hasTitle;
        binding.editPhotobookItemTitleEmpty.toggleVisibility(isAddMode);
        binding.editPhotobookItemTitleArea.apply {
            toggleVisibility(isAddMode)
            tag = page;
        };
        binding.editPhotobookItemTitleDivider?.apply {
            // The divider margins are converted from layout units to pixels. For example, a
            // padding of 10, a margin of 4 and a spec width of 200 on a 480 px page give 6.5, and
            // 480 × 6.5 / 200 ≈ 16 px. A negative difference is clamped to 0.
            val leftPercent =
                ((layout.spec.padding.left - titleSpec.margin.left).toFloat() + 0.5f).coerceAtLeast(
                    0f
                )
            val rightPercent =
                ((layout.spec.padding.right - titleSpec.margin.right).toFloat() + 0.5f).coerceAtLeast(
                    0f
                )
            setMargins(
                (size.width * (leftPercent / layout.spec.size.width)).roundToInt(),
                right = (size.width * (rightPercent / layout.spec.size.width)).roundToInt()
            )
        }

        binding.editPhotobookItemTitleDelete?.apply {
            // Orientation 0 puts the icon's center at the right end of the title, at half its
            // height. For left 100, top 50, width 200 and height 40 with an offset of 20, the icon
            // goes at 280, 50.
            if (titleSpec.orientation == 0) {
                setMargins(
                    titleLayoutParams.leftMargin + titleLayoutParams.width - deleteIconOffset,
                    titleLayoutParams.topMargin + titleLayoutParams.height / 2 - deleteIconOffset
                )
            } else {
                // Otherwise the box is treated as turned a quarter turn about its center, and the
                // icon goes at the bottom center of the turned box. The same numbers give 100 + 80
                // + 40 − 20 − 20 = 180 and 50 − 80 + 200 − 20 = 150, so the center lands at 200,
                // 170.
                setMargins(
                    titleLayoutParams.leftMargin - (titleLayoutParams.width - titleLayoutParams.height) / -2 + titleLayoutParams.height - titleLayoutParams.height / 2 - deleteIconOffset,
                    titleLayoutParams.topMargin - (titleLayoutParams.width - titleLayoutParams.height) / 2 + titleLayoutParams.width - deleteIconOffset
                )
            }
            toggleVisibility(isDeleteMode)
            tag = page;
            requestLayout()
        }
    }

    /**
     * Titles over a fill-view layout use a fixed color. Other titles use the color derived from
     * the background in setBackgroundColor.
     */
    private fun getCoverTitleColor(layout: LayoutPreviewPage): Int {
        return if (layout.isFillView) Color.parseColor("#ffffff") else fontColor;
    }

    /**
     * A fill-view layout gets a fixed backing color behind the title, and other layouts keep it
     * transparent.
     */
    private fun getCoverTitleBackgroundColor(layout: LayoutPreviewPage): Int {
        return if (layout.isFillView) Color.parseColor("#50000000") else Color.TRANSPARENT;
    }


    /**
     * Pattern items show a background swatch instead of a photo, and they get no placeholder, no
     * delete button and no clickable overlay.
     */
    private fun onInitCoverItemViewLayout(
        parent: ViewGroup,
        page: PhotobookEditPageSide,
        editItem: ProductEditItem,
        view: View?,
        layout: LayoutPreviewPage
    ): View {
        val binding = if (view != null)
            EditPhotobookItemPageLayoutBinding.bind(view) else
            createCoverItemViewLayout(parent, layout);

        val isPattern = isPatternBackgroundCoverItem(editItem);
        val hasItem = !editItem.pathUri.isNullOrEmpty();
        binding.editPhotobookItemPageEmpty.toggleVisibility(!isPattern && !hasItem)
        binding.editPhotobookItemPageEmpty.alpha =
            if (actionMode == ActionMode.NONE) 1F else 0.3F;

        binding.editPhotobookItemPagePreview.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP;

            if (isPattern) {
                val background = editItem.bgColor;
                val backgroundConfig =
                    if (background.isNullOrEmpty()) null else ProductEditHelper.getProductBackgroundConfigByCode(
                        productInfoConfig,
                        background
                    )

                // Without a matching background config (or with an empty code), a bundled drawable
                // is shown.
                if (backgroundConfig != null) {
                    ImageService.displayImageByMediaKey(
                        backgroundConfig.previewKey,
                        this
                    )
                } else {
                    setImageResource(R.drawable.book_cover_creator_bg_jungle_2020)
                }
            } else if (hasItem) {
                ImageService.displayImage(editItem.pathUri!!, this, true)
            } else {
                setImageDrawable(null)
            }
            toggleInvisibility(dragSourceEditItem != editItem);
        };


        binding.editPhotobookItemPageDelete.apply {
            toggleVisibility(!isPattern && hasItem && actionMode == ActionMode.DELETE);
            tag = editItem;
        };


        binding.editPhotobookItemPageOverlay.apply {
            toggleVisibility(!isPattern)
            tag = PhotobookItemInfo(page, editItem);
        };


        return binding.root;
    }

    private fun createCoverItemViewLayout(
        parent: ViewGroup,
        layout: LayoutPreviewPage
    ): EditPhotobookItemPageLayoutBinding {
        // The delete button goes at the top center for fill-view layouts and in the center
        // otherwise. This is set once, when the view is created.
        val binding = createPageItemViewLayout(parent);
        (binding.editPhotobookItemPageDelete.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (layout.isFillView) {
                Gravity.CENTER_HORIZONTAL or Gravity.TOP;
            } else {
                Gravity.CENTER;
            }
        }
        return binding;
    }


    /**
     * Either the item's bgColor is a pattern, or every cover item of this one SKU counts as a
     * pattern.
     */
    private fun isPatternBackgroundCoverItem(editItem: ProductEditItem): Boolean {
        return ProductPreviewHelper.isPatternBackground(
            editItem.bgColor
        ) || productInfoConfig.sku == "book_14x14_soft_pattern"
    }


    /**
     * The button is enabled only in NONE mode, but its alpha is also dimmed when canAddNewPage is
     * false. The position stored in the tag is read back by getPreviousEditPagesFromDropView.
     */
    private fun onBindAddPageHolder(holder: AddPageViewHolder, position: Int) {
        holder.binding.editPhotobookAddMore.apply {
            isEnabled = actionMode == ActionMode.NONE;
            alpha = if (actionMode == ActionMode.NONE && canAddNewPage) 1F else 0.3F;
            tag = position;
        }
    }

    private fun onEditItemTitleClick(view: View) {
        listener.onPageItemTitleClick(view.tag as PhotobookEditPageSide)
    }

    private fun onEditItemTitleDeleteClick(view: View) {
        listener.onPageItemTitleDeleteClick(view.tag as PhotobookEditPageSide)
    }


    /**
     * Returns false, leaving the long click unconsumed, in DELETE mode or when the item has no
     * path. Otherwise the listener's result is returned.
     */
    private fun onEditItemLongClick(view: View): Boolean {
        if (actionMode == ActionMode.DELETE) return false;
        val item = (view.tag as PhotobookItemInfo);
        val editItem = item.editItem!!;
        if (editItem.path.isNullOrEmpty()) {
            return false;
        }
        return listener.onPageItemLongClick(editItem)
    }

    private fun onEditItemClick(view: View) {
        val info = (view.tag as PhotobookItemInfo);
        listener.onPageItemClick(info.pageSide, info.editItem!!)
    }

    /**
     * Both item delete buttons and the page-delete button carry a ProductEditItem tag and share
     * this handler.
     */
    private fun onEditItemDeleteClick(view: View) {
        listener.onPageItemDeleteClick((view.tag as ProductEditItem))
    }


    private fun onAddPageClick(view: View) {
        listener.onAddPageClick(getPreviousEditPagesFromDropView(view))
    }


    /**
     * viewType is fixed when a row is built: PagesItem always uses VIEW_TYPE_PAGES, and CoverItem
     * takes one of the three cover types.
     */
    private abstract class BaseItem(val viewType: Int)
    private class PagesItem(val pages: PhotobookEditPages) : BaseItem(VIEW_TYPE_PAGES)

    /**
     * title and subTitle can be changed in place by setCoverTitle and are reapplied on the next
     * bind.
     */
    private class CoverItem(viewType: Int, val page: PhotobookEditPageSide) : BaseItem(viewType) {
        var title: String? = null;
        var subTitle: String? = null;
    }


    /**
     * type records the view type the holder was created for, and onBindViewHolder dispatches on
     * it.
     */
    abstract class BaseViewHolder(
        internal val type: Int,
        view: View
    ) :
        RecyclerView.ViewHolder(view)

    private class PagesViewHolder(
        val binding: EditPhotobookItemBinding,
        val leftPage: PageViewHolder,
        val rightPage: PageViewHolder
    ) : BaseViewHolder(VIEW_TYPE_PAGES, binding.root)

    /**
     * Not a RecyclerView holder. It groups the bindings of one side of a spread.
     */
    private class PageViewHolder(
        val binding: EditPhotobookItemPageBinding,
        val titleBinding: EditPhotobookItemTitleBinding
    )

    private class CoverViewHolder(
        viewType: Int,
        val binding: EditPhotobookItemCoverBinding,
        val titleBinding: EditPhotobookItemTitleBinding,
        val subTitleBinding: EditPhotobookItemTitleBinding?
    ) : BaseViewHolder(
        viewType, binding.root
    )

    /**
     * Binds title views by id so the different title layouts can share one class. The delete and
     * divider fields are nullable, so a layout without those ids still binds.
     */
    private class EditPhotobookItemTitleBinding(val root: View) {
        val editPhotobookItemTitleContent: FrameLayout =
            root.findViewById(R.id.edit_photobook_item_title_content)
        val editPhotobookItemTitleArea: View =
            root.findViewById(R.id.edit_photobook_item_title_area)
        val editPhotobookItemTitleEmpty: View =
            root.findViewById(R.id.edit_photobook_item_title_empty)
        val editPhotobookItemTitle: TextView = root.findViewById(R.id.edit_photobook_item_title)
        val editPhotobookItemTitleDelete: ImageButton? =
            root.findViewById(R.id.edit_photobook_item_title_delete)
        val editPhotobookItemTitleDivider: View? =
            root.findViewById(R.id.edit_photobook_item_title_divider)
    }

    private class AddPageViewHolder(
        val binding: EditPhotobookItemAddPageBinding
    ) : BaseViewHolder(VIEW_TYPE_ADD_PAGE, binding.root)
}
