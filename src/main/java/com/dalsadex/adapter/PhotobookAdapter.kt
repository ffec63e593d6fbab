/*
 * Shows a photobook under edit as RecyclerView rows: an optional cover row at position 0, one row
 * per two-page spread, and an optional inline tutorial row placed right after the first spread.
 * onInit turns the display width and the first page preview layout into pixel sizes, and the
 * create-holder methods apply those sizes to every inflated view. setItems builds the rows, and
 * notifyItemChanged later swaps the cover or a single spread in place, shifting
 * tutorialItemPosition and focusedPage when the cover row appears or disappears. Binding reads the
 * shared edit state (focus, action mode, drag source, page colour) to set visibility and alpha,
 * and stores the bound page or position in view tags, which the click handlers read back and pass
 * to the listener.
 */
package com.dalsadex.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalsadex.App
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.setMargins
import com.dalsadex.data.api.local.LayoutSpineConfig
import com.dalsadex.data.domain.ArrangedLayoutPage
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.CreatorPageSideItemOverlayInfo
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.data.domain.PhotobookEditInfo
import com.dalsadex.data.domain.PhotobookEditPages
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.image.RotateTransformation
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPhotobookItemBinding
import com.dalsadex.ui.databinding.EditPhotobookItemCoverBinding
import com.dalsadex.ui.databinding.EditPhotobookItemPageBinding
import com.dalsadex.ui.databinding.EditPhotobookItemPageLayoutBinding
import com.dalsadex.ui.databinding.EditPhotobookItemTutorialBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.createPreviewArrangedLayoutPage
import com.dalsadex.util.layoutPagePreviewItems
import com.dalsadex.util.layoutPagePreviewTitle
import kotlin.math.ceil
import kotlin.math.roundToInt

class PhotobookAdapter : BaseEditCreatorAdapter<PhotobookPagesListener>() {

    /**
     * View types must match the viewType each item passes to BaseCreatorItem, because
     * getItemViewType returns it directly; the rates are plain multipliers applied in onInit and
     * onCreateCoverViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_PAGES = 0
        private const val VIEW_TYPE_COVER = 1
        private const val VIEW_TYPE_TUTORIAL = 2

        /**
         * Stretches the page shadow 2.5% taller than the scaled drawable, e.g. 444 px becomes 455
         * px after rounding.
         */
        private const val PAGE_BACKGROUND_HEIGHT_FIX_RATE = 1.025f
        /**
         * Share of the edit area width a spread takes when the preview page is wider than tall;
         * any other page shape uses SQUARE_PREVIEW_RATE.
         */
        private const val LANDSCAPE_PREVIEW_RATE = 0.925f
        private const val SQUARE_PREVIEW_RATE = 0.888f
        /**
         * Cover width as a share of the spread width, so a 888 px spread gives a 666 px wide
         * cover.
         */
        private const val COVER_SIZE_RATE = 0.75f
        /**
         * Spine width as a share of the cover height; a 600 px tall cover gets a 79 px spine after
         * rounding.
         */
        private const val COVER_SPINE_WIDTH_RATE = 0.13138686f
    }

    /**
     * Must be assigned before rows are bound; it is read for baby-book photo rotation and for drag
     * previews.
     */
    lateinit var imageInfoCache: ProductImageInfoCache

    /**
     * Decides in setItems whether the tutorial row is added, and records its dismissal in
     * onCloseTutorialClick.
     */
    lateinit var propertiesService: PropertiesService

    /**
     * A spread whose pages equal this value fades in on its next bind and clears it, so the fade
     * runs only once.
     */
    var addNewPagesItem: PhotobookEditPages? = null
    /**
     * Changes rebind every row, since focus dims all the other rows; the data-class equality check
     * skips rebinding when the same position and side are set again.
     */
    var focusedPage: FocusedPage? = null
        set(value) {
            if (value == field) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    /**
     * Like focusedPage, a real change rebinds all rows because page controls, number gravity and
     * alpha all depend on it.
     */
    var isSinglePageFocus = false
        set(value) {
            if (value == field) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only gates the layout icon animation in bindPageControls; a change rebinds all rows so
     * running animations stop.
     */
    var isSinglePageAnimationEnabled = true
        set(value) {
            if (value == field) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    // Refreshes the inline tutorial item whenever the scroll state changes
    var isScrolling = false
        set(value) {
            // The notify is posted because RecyclerView rejects change notifications made while it
            // is scrolling or computing a layout.
            field = value
            if (tutorialItemPosition != -1) {
                recyclerView.post { notifyItemChanged(tutorialItemPosition) }
            }
        }

    /**
     * Read only in setItems, so a change shows up the next time the item list is rebuilt.
     */
    @JvmField
    var isVideoTutorials = false
    /**
     * Only changes the add-more button alpha; whether the button is enabled depends on actionMode
     * alone.
     */
    var canAddNewPage = false

    /**
     * Size of one page; a spread row is twice this width.
     */
    private var pageSize = LayoutSize()

    /**
     * Vertical gap in pixels above page content, ceil(density), e.g. density 2.625 gives 3.
     */
    private var pageTopOffset = 0

    /**
     * Half the delete icon width plus its padding, subtracted from a target point so the icon
     * centres on it.
     */
    private var deleteIconOffset = 0

    private var layoutDeleteTopOffset = 0

    /**
     * Height of the page shadow overlay, derived in onInit from the scaled shadow drawable.
     */
    private var pageBackgroundHeight = 0

    /**
     * Falls back to pageSize when the layouts config has no cover preview.
     */
    private var coverSize = LayoutSize()
    /**
     * Either 0 or 1; when 1, the cover is always at index 0 and the spreads start at index 1.
     */
    private var coverItemsCount = 0

    /**
     * Row index of the tutorial, or -1 when there is none; it must be kept in step with inserts
     * and removals at index 0.
     */
    private var tutorialItemPosition = -1

    /**
     * True when the first spread has no left page, and also when there are no spreads; it shifts
     * all page numbers down by one.
     */
    private var isFirstPageEmpty = false

    /**
     * One shared -90° rotation used for every baby-book photo that needs turning.
     */
    private val rotateTransformation = RotateTransformation(-90f)

    /**
     * Font key from PhotobookEditInfo, resolved through fontsConfig when titles and the spine are
     * bound.
     */
    private var font = 0

    private var fontsConfig: LocalFontsConfig? = null

    private fun isBabyBook() = config.productConfig.type.isHasTag("babybook")

    /**
     * Computes every pixel size used by holder creation, so it has to run before any holder is
     * inflated.
     */
    override fun onInit() {
        val resources = App.instance.resources
        val displayMetrics = resources.displayMetrics
        // Requires at least one PAGE preview layout, since first() throws on an empty list.
        val previewPage =
            config.layoutsConfig.getPages(LayoutPreviewType.PAGE).first()
        val pageVerticalRate = previewPage.size.height / previewPage.size.width

        val largeScreenOffset = resources.getDimension(R.dimen.large_screen_offset)
        // Portrait and square pages both use the square rate; only height < width counts as
        // landscape.
        val previewRate =
            if (previewPage.size.height < previewPage.size.width) LANDSCAPE_PREVIEW_RATE else SQUARE_PREVIEW_RATE

        // In landscape the edit area is 85% of the screen width, e.g. 2400 px gives 2040 px.
        val editAreaWidth =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (displayMetrics.widthPixels * 0.85f).roundToInt()
            } else {
                displayMetrics.widthPixels
            }

        // Example: a 1000 px edit area at the square rate with no large-screen offset gives 888 px
        // for the whole spread.
        val pagesItemWidth = (previewRate * editAreaWidth).roundToInt() - largeScreenOffset

        val drawableShadow =
            ResourcesCompat.getDrawable(resources, R.drawable.product_book_left_page_shadow, null)!!

        // Scale factor that stretches one page's shadow drawable across half the spread, e.g. 888
        // / (100 × 2) = 4.44 for a 100 px drawable.
        val realShadowWidth = pagesItemWidth / (drawableShadow.intrinsicWidth * 2f)

        // With a 100 px tall drawable, scale 4.44 and a page ratio of 1: 100 × 4.44 × 1 × 1.025 ≈
        // 455 px.
        pageBackgroundHeight =
            (drawableShadow.intrinsicHeight * (realShadowWidth * pageVerticalRate) * PAGE_BACKGROUND_HEIGHT_FIX_RATE).roundToInt()

        // Each page takes half the spread, e.g. 888 gives 444 × 444 for a page ratio of 1.
        val pageSizeWidth = (pagesItemWidth / 2f).roundToInt()
        val pageSizeHeight = (pageSizeWidth * pageVerticalRate).roundToInt()
        pageSize = LayoutSize(pageSizeWidth, pageSizeHeight)

        pageTopOffset = ceil(displayMetrics.density).toInt()

        val deleteIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_item_delete, null)!!
        val buttonPadding = resources.getDimensionPixelSize(R.dimen.button_overlay_padding)
        deleteIconOffset = deleteIcon.intrinsicWidth / 2 + buttonPadding

        layoutDeleteTopOffset = pageTopOffset + pageSizeHeight / 2 - deleteIconOffset

        // The cover keeps its own aspect ratio but is sized from the spread width.
        val coverPreviewPage =
            config.layoutsConfig.getPages(LayoutPreviewType.COVER).firstOrNull()
        coverSize = if (coverPreviewPage != null) {
            val coverVerticalRate = coverPreviewPage.size.height / coverPreviewPage.size.width
            val coverWidth = (pagesItemWidth * COVER_SIZE_RATE).roundToInt()
            val coverHeight = (coverWidth * coverVerticalRate).roundToInt()
            LayoutSize(coverWidth, coverHeight)
        } else {
            pageSize
        }

        // When this is null, titles and the spine keep their default typeface.
        fontsConfig = LocalProductConfigService.getFontsConfig(config)
    }

    /**
     * Rows minus cover and tutorial gives the spreads; each spread holds two pages, less one when
     * the first left page is missing. Example: cover, tutorial and 5 spreads give (7 − 1 − 1) × 2
     * − 1 = 9.
     */
    fun getPageItemCount() = ((items.size - coverItemsCount - (if (tutorialItemPosition != -1) 1 else 0)) * 2) + (if (isFirstPageEmpty) -1 else 0)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Rebuilds all rows from scratch, so coverItemsCount and tutorialItemPosition are recomputed
     * here rather than adjusted.
     */
    fun setItems(item: PhotobookEditInfo) {
        val items = mutableListOf<BaseCreatorItem>()

        if (item.coverItem != null) {
            val coverPage = CoverItem(CreatorPageSideItem(item.coverItem!!)).also {
                it.title = item.coverTitle
                it.subTitle = item.coverSubTitle
            }

            items.add(coverPage)

            coverItemsCount = 1

        } else {
            coverItemsCount = 0
        }

        // index is the spread's position among spreads only, not its row, and is used for page
        // numbering.
        item.pagesItems.mapIndexedTo(items) { index, pagesItem -> PagesItem(pagesItem, index) }

        tutorialItemPosition = -1
        if (propertiesService.isShowProductTutorial("book_tutorial_creator_layout")) {
            // Placed after the first spread, so with a cover the tutorial is row 2, and without
            // one it is row 1.
            tutorialItemPosition = coverItemsCount + 1
            items.add(
                tutorialItemPosition,
                TutorialItem(
                    if (isVideoTutorials) R.raw.tuto_creator_move_photos else null,
                    R.drawable.tuto_creator_move_photos,
                    R.string.tuto_creator_move_photos_title,
                    R.string.tuto_creator_move_photos_text
                )
            )
        }
        // font is set before the list is handed over, so any bind it triggers already uses the new
        // font.
        font = item.font
        // Calls the list overload, which replaces the stored rows.
        setItems(items)
        isFirstPageEmpty = (item.pagesItems.firstOrNull()?.leftPage == null)
        setBackgroundColor(item.bgColor)
    }

    /**
     * Handles four cases: replace an existing cover, insert a new one, remove the old one, or
     * nothing when there was and is no cover. Only insertion and removal shift the stored row
     * positions.
     */
    private fun notifyCoverChanged(item: PhotobookEditInfo) {
        val hasOldCoverItem = coverItemsCount > 0

        coverItemsCount =
            if (item.coverItem != null) {
                val coverItem = CoverItem(CreatorPageSideItem(item.coverItem!!)).also {
                    it.title = item.coverTitle
                    it.subTitle = item.coverSubTitle
                }
                if (hasOldCoverItem) {
                    items[0] = coverItem
                } else {
                    items.add(0, coverItem)
                }
                1

            } else {
                if (hasOldCoverItem) {
                    items.removeAt(0)
                }
                0
            }

        val oldFocusedPage = focusedPage
        if (coverItemsCount > 0) {
            if (hasOldCoverItem) {
                notifyItemChanged(0)
            } else {
                notifyItemInserted(0)
                if (tutorialItemPosition != -1) {
                    tutorialItemPosition += 1
                }
                // Assigning focusedPage goes through its setter, which also rebinds every row.
                if (oldFocusedPage != null) {
                    focusedPage = oldFocusedPage.copy(itemPosition = oldFocusedPage.itemPosition + 1)
                }
            }
        } else {
            if (hasOldCoverItem) {
                // A focus on the removed cover row is cleared; a focus on any other row keeps its
                // stored position.
                if (oldFocusedPage?.itemPosition == 0) {
                    focusedPage = null
                }
                notifyItemRemoved(0)
                if (tutorialItemPosition != -1) {
                    tutorialItemPosition -= 1
                }
            }
        }
    }

    /**
     * An edit item not found among the rows triggers a full rebuild from item; otherwise the row
     * is replaced by a fresh PagesItem over the same pages and index, which recreates its side
     * wrappers.
     */
    private fun notifyPageChanged(item: PhotobookEditInfo, editItem: ProductEditItem) {
        val position = getItemPosition(editItem.editId)
        if (position == -1) {
            setItems(item)
        } else {
            // The cast assumes the found position holds a spread.
            val oldPagesItem = (items[position] as PagesItem)
            items[position] = PagesItem(oldPagesItem.pages, oldPagesItem.index)
            instantNotifyItemChanged(position)
        }
    }

    fun notifyItemChanged(item: PhotobookEditInfo, editItem: ProductEditItem) {
        if (editItem.sku.isCover) {
            notifyCoverChanged(item)
        } else {
            notifyPageChanged(item, editItem)
        }
    }

    /**
     * The button tag holds the row position set at bind time; the search walks back to the nearest
     * spread, which is the row itself for a spread. From the cover row at position 0 nothing is
     * found, so the result is null.
     */
    fun getPreviousEditPagesFromDropView(dropButton: View): PhotobookEditPages? {
        val addMorePosition = dropButton.tag as Int
        var previousEditPages: PhotobookEditPages? = null
        for (i in addMorePosition downTo 0) {
            val item = items[i]
            if (item is PagesItem) {
                previousEditPages = item.pages
                break
            }
        }
        return previousEditPages
    }

    /**
     * Any view type other than the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PAGES -> onCreatePagesViewHolder(parent)
            VIEW_TYPE_COVER -> onCreateCoverViewHolder(parent)
            VIEW_TYPE_TUTORIAL -> onCreateTutorialViewHolder(parent)
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    private fun onCreatePagesViewHolder(parent: ViewGroup): PagesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = EditPhotobookItemBinding.inflate(inflater, parent, false).also {
            // The content container spans both pages; the page views inside it are placed only by
            // their left margin.
            it.editPhotobookItemContent.layoutParams.width = pageSize.width * 2
        }
        val pageViewHolders = Array(2) { index ->
            val pageBinding =
                EditPhotobookItemPageBinding.inflate(inflater, itemBinding.editPhotobookItemContent, false)!!
                    .also {
                        (it.root.layoutParams as ViewGroup.MarginLayoutParams).also { layoutParams ->
                            layoutParams.width = pageSize.width
                            // Height wraps content so the taller shadow overlay can extend past
                            // the page.
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }.apply {
                            leftMargin = if (index == 0) pageSize.width else 0
                        }
                        itemBinding.editPhotobookItemContent.addView(it.root)
                    }

            val titleBinding =
                EditPhotobookItemTitleBinding(
                    inflater.inflate(
                        R.layout.edit_photobook_item_title,
                        pageBinding.editPhotobookItemPageTitles,
                        false
                    )
                ).also {
                    pageBinding.editPhotobookItemPageTitles.addView(it.root)
                }

            PageViewHolder(pageBinding, titleBinding)
        }

        // The first inflated page is shifted by one page width, so it shows the right page
        return PagesViewHolder(
            itemBinding,
            leftPage = pageViewHolders.last(),
            rightPage = pageViewHolders.first()
        )
            .apply {
                // Sizing and click wiring that depend on the side are done once here; only data
                // and visibility change on bind.
                onCreatePageViewHolder(leftPage, isRightPage = false)
                onCreatePageViewHolder(rightPage, isRightPage = true)
                binding.editPhotobookItemAddMore.setOnClickListener(::onAddPageClick)
            }
    }

    /**
     * Sets each page's shadow, size and top offset, and wires every click target; all of the
     * handlers read their page from tags set during bind.
     */
    private fun onCreatePageViewHolder(holder: PageViewHolder, isRightPage: Boolean) {
        holder.binding.editPhotobookItemPageBgOverlay.apply {
            setImageResource(if (isRightPage) R.drawable.product_book_right_page_shadow else R.drawable.product_book_left_page_shadow)
            // The overlay uses pageBackgroundHeight, which is slightly taller than the page
            // itself.
            layoutParams.height = pageBackgroundHeight
        }

        holder.binding.editPhotobookItemPageBg.also {
            (it.layoutParams as ViewGroup.MarginLayoutParams).also { layoutParams ->
                layoutParams.height = pageSize.height
            }.apply {
                topMargin = pageTopOffset
            }
        }

        (holder.binding.editPhotobookItemPageContent.layoutParams as ViewGroup.MarginLayoutParams).also { layoutParams ->
            layoutParams.height = pageSize.height
        }.apply {
            topMargin = pageTopOffset
        }

        holder.binding.editPhotobookItemPageItems.layoutParams.also { layoutParams ->
            layoutParams.height = pageSize.height
            layoutParams.width = pageSize.width
        }

        // The delete button is nullable because the title binding looks it up with findViewById,
        // which yields null when the layout lacks it.
        holder.titleBinding.editPhotobookItemTitleDelete?.apply { setOnClickListener(::onEditItemTitleDeleteClick) }
        holder.titleBinding.editPhotobookItemTitleOverlay.apply { setOnClickListener(::onEditItemTitleClick) }

        holder.binding.editPhotobookItemPageDelete.setOnClickListener(::onEditItemDeleteClick)

        holder.binding.editPhotobookItemPageLayout.setOnClickListener(::onEditItemLayoutClick)
        // The layout button and the dimming overlay share one handler, so tapping an unfocused
        // page behaves like choosing its layout.
        holder.binding.editPhotobookItemPageOverlay.setOnClickListener(::onEditItemLayoutClick)
    }

    /**
     * Inflates the cover, its title and subtitle views into one titles container, sizes the cover
     * and its spine, and wires every click target; tags are filled in during bind.
     */
    private fun onCreateCoverViewHolder(parent: ViewGroup): CoverViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val sharedBinding = EditPhotobookItemCoverBinding.inflate(inflater, parent, false)!!

        val titleBinding =
            EditPhotobookItemTitleBinding(
                inflater.inflate(
                    R.layout.edit_photobook_item_title,
                    sharedBinding.editPhotobookItemCoverTitles,
                    false
                )
            )

        val subTitleBinding =
            EditPhotobookItemTitleBinding(
                inflater.inflate(
                    R.layout.edit_photobook_item_subtitle,
                    sharedBinding.editPhotobookItemCoverTitles,
                    false
                )
            )

        val coverViewHolder = CoverViewHolder(sharedBinding, titleBinding, subTitleBinding)

        sharedBinding.editPhotobookItemCoverContent.apply {
            layoutParams.width = coverSize.width
            layoutParams.height = coverSize.height
        }
        sharedBinding.editPhotobookItemCoverItems.layoutParams.apply {
            width = coverSize.width
            height = coverSize.height
        }

        // Example: a 600 px cover height gives round(78.83) = 79 px.
        val spineWidth = (coverSize.height * COVER_SPINE_WIDTH_RATE).roundToInt()
        sharedBinding.editPhotobookItemCoverSpine.layoutParams.width = spineWidth

        // The spine title is laid out unrotated and shifted so that it fits the spine once rotated
        (sharedBinding.editPhotobookItemCoverSpineTitle.layoutParams as ViewGroup.MarginLayoutParams).also { layoutParams ->
            layoutParams.width = coverSize.height
            layoutParams.height = spineWidth
        }.apply {
            // With a 600 px height and a 79 px spine, the margins are 521 / −2 = −260 and 260, so
            // the 600 × 79 box centres at (40, 299.5), the middle of the spine once rotated.
            leftMargin = (coverSize.height - spineWidth) / -2
            topMargin = (coverSize.height - spineWidth) / 2
        }

        sharedBinding.editPhotobookItemCoverSpineOverlay.setOnClickListener(::onEditItemTitleClick)
        // The spine shares the title handlers, so its taps reach the listener as title clicks.
        sharedBinding.editPhotobookItemCoverSpineDelete.setOnClickListener(::onEditItemTitleDeleteClick)

        sharedBinding.editPhotobookItemCoverPatternLayout.setOnClickListener(::onEditItemLayoutClick)
        sharedBinding.editPhotobookItemCoverLayout.setOnClickListener(::onEditItemLayoutClick)
        sharedBinding.editPhotobookItemCoverOverlay.setOnClickListener(::onEditItemLayoutClick)

        // The title is added first and the subtitle second, so their order in the container is
        // fixed here.
        sharedBinding.editPhotobookItemCoverTitles.addView(titleBinding.root)
        titleBinding.editPhotobookItemTitleDelete?.apply { setOnClickListener(::onEditItemTitleDeleteClick) }
        titleBinding.editPhotobookItemTitleOverlay.setOnClickListener(::onEditItemTitleClick)

        sharedBinding.editPhotobookItemCoverTitles.addView(subTitleBinding.root)
        subTitleBinding.editPhotobookItemTitleDelete?.apply { setOnClickListener(::onEditItemTitleDeleteClick) }
        subTitleBinding.editPhotobookItemTitleOverlay.setOnClickListener(::onEditItemTitleClick)

        // The add-more tag set on bind is the cover's position 0, which leads onAddPageClick to
        // pass null.
        coverViewHolder.binding.editPhotobookItemAddMore.apply { setOnClickListener(::onAddPageClick) }

        return coverViewHolder
    }

    /**
     * The tutorial row spans a full spread width; its close button carries the holder in its tag
     * so the click can find the current position.
     */
    private fun onCreateTutorialViewHolder(parent: ViewGroup): TutorialViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = EditPhotobookItemTutorialBinding.inflate(layoutInflater, parent, false)!!
        val tutorialViewHolder = TutorialViewHolder(binding)
        binding.editPhotobookItemContent.also {
            it.root.setLayoutParams(pageSize.width * 2)
            it.inlineTutorialClose.tag = tutorialViewHolder
            it.inlineTutorialClose.setOnClickListener(::onCloseTutorialClick)
        }
        return tutorialViewHolder
    }

    /**
     * Unknown view types are silently not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_PAGES -> onBindPagesViewHolder(holder as PagesViewHolder, position)
            VIEW_TYPE_COVER -> onBindCoverViewHolder(holder as CoverViewHolder, position)
            VIEW_TYPE_TUTORIAL -> onBindTutorialViewHolder(holder as TutorialViewHolder, position)
        }
    }

    /**
     * Binds the cover layout items, the title and subtitle, the optional spine, the decoration and
     * the controls, in that order.
     */
    private fun onBindCoverViewHolder(holder: CoverViewHolder, position: Int) {
        val coverItem = items[position] as CoverItem
        val arrangedPage = createArrangedLayoutPage(coverItem.page)
        val layoutPage = arrangedPage.layoutPage

        bindCoverItems(holder.binding, arrangedPage)

        val titleInfo = layoutPage.getTitle(LayoutPreviewTitleType.TITLE)
        // The last argument says whether the other title has text; it lets the delete button show
        // for an empty title as long as its sibling has text.
        bindTitle(coverSize, holder.titleBinding, layoutPage, titleInfo, coverItem.page, coverItem.title, !coverItem.subTitle.isNullOrEmpty())

        val subTitleInfo = layoutPage.getTitle(LayoutPreviewTitleType.SUBTITLE)
        bindTitle(coverSize, holder.subTitleBinding, layoutPage,  subTitleInfo, coverItem.page, coverItem.subTitle, !coverItem.title.isNullOrEmpty())

        // The spine is shown only for baby books while the remote flag is on; otherwise null hides
        // it.
        bindSpine(holder.binding, if (isBabyBook() && RemoteConfigService.isBabyBookTitleActive()) config.layoutsConfig.spine else null, coverItem.page, coverItem.title)

        holder.binding.editPhotobookItemCoverDecoration.load(layoutPage.backgroundDecorationUrl)

        bindCoverControls(holder.binding, coverItem, position)
    }

    /**
     * Example page numbers: spread index 3 shows 7 and 8, or 6 and 7 when the first left page is
     * missing; spread 0 then shows 0 and 1.
     */
    private fun onBindPagesViewHolder(holder: PagesViewHolder, position: Int) {
        val pagesItem = items[position] as PagesItem
        val firstPageIndex = (pagesItem.index * 2)
        val firstPageNumber = if (isFirstPageEmpty) firstPageIndex else firstPageIndex + 1
        onBindPageViewHolder(position, holder.leftPage, pagesItem.leftPage, firstPageNumber, 0)
        onBindPageViewHolder(position, holder.rightPage, pagesItem.rightPage, firstPageNumber + 1, 1)

        val content = holder.binding.editPhotobookItemContent
        val layoutInflater = LayoutInflater.from(holder.binding.root.context)
        // Equality with addNewPagesItem marks a just-added spread: it fades in over the platform's
        // medium animation time and the listener is told of its position.
        if (pagesItem.pages == addNewPagesItem) {
            addNewPagesItem = null
            content.alpha = 0f
            content.animate()
                .alpha(1f)
                .setDuration(
                    layoutInflater.context.resources.getInteger(android.R.integer.config_mediumAnimTime)
                        .toLong()
                )
                .start()
            listener.onNewPageViewAdded(position)
        } else {
            val oldFocusPosition = focusedPage
            // Outside single-page focus, every row except the focused one is dimmed to 0.3.
            content.alpha =
                if (!isSinglePageFocus && oldFocusPosition != null && oldFocusPosition.itemPosition != position) 0.3f else 1f
        }

        holder.binding.editPhotobookItemAddMore.also {
            // The tag stores the row position for getPreviousEditPagesFromDropView; the button
            // only accepts taps when no action mode is active.
            it.isEnabled = actionMode == ActionMode.NONE
            it.alpha = if (actionMode == ActionMode.NONE && canAddNewPage) 1f else 0.3f
            it.tag = position
        }
    }

    /**
     * Rotated photos are requested with width and height swapped, since the -90° turn makes them
     * fill the frame the other way round.
     */
    override fun loadPageItemPhoto(target: ImageView, frameViewSize : LayoutSize, photoUrl : String?) {
        if (isRotateBabyBookPhoto(photoUrl)) {
            target.load(photoUrl, width = frameViewSize.height, height = frameViewSize.width, transformation = rotateTransformation)
        } else {
            super.loadPageItemPhoto(target, frameViewSize, photoUrl)
        }
    }

    /**
     * True for baby books whose cached image is portrait with unequal sides; a missing cache entry
     * gives false.
     */
    fun isRotateBabyBookPhoto(photoUrl: String?) = isBabyBook() && imageInfoCache.retrieve(photoUrl)?.let { info ->
        info.isPortraitOrSquare && info.width != info.height
    } ?: false

    /**
     * For any position other than 0, the delete button moves to top centre when the page fills the
     * view and has a title, and is centred otherwise.
     */
    override fun onCreatePageItemLayout(
        position: Int,
        parent: ViewGroup,
        page: LayoutPreviewPage
    ): EditPhotobookItemPageLayoutBinding {
        return super.onCreatePageItemLayout(position, parent, page)
            .also {
                if (position != 0) {
                    (it.editPhotobookItemPageDelete.layoutParams as FrameLayout.LayoutParams).also { layoutParams ->
                        layoutParams.gravity =
                            if (page.isFillView && page.getTitle(LayoutPreviewTitleType.TITLE) != null) Gravity.CENTER_HORIZONTAL or Gravity.TOP else Gravity.CENTER
                    }
                }
            }
    }

    /**
     * While a drag is active and the dragged page is this one, the layout is built with the drag
     * source so the preview shows the item at its drop index; otherwise the stored layout is used.
     */
    private fun createArrangedLayoutPage(page: CreatorPageSideItem): ArrangedLayoutPage<CreatorPageSideItem> {
        val currentDragPage = dragPage
        val currentDragSource = dragSource
        return if (currentDragSource != null && currentDragPage != null && currentDragPage.page == page) {
            createPreviewArrangedLayoutPage(
                config.layoutsConfig,
                imageInfoCache,
                page,
                currentDragPage.layoutIndex,
                currentDragSource
            )
        } else {
            createPreviewArrangedLayoutPage(
                config.layoutsConfig,
                page
            )
        }
    }

    /**
     * isDragMode means this page holds the dragged item; swipe-focus controls show only in
     * single-page focus outside a drag.
     */
    private fun bindPageControls(binding: EditPhotobookItemPageBinding, page: CreatorPageSideItem, number : Int, side : Int, focused: Boolean) {
        val isDragMode = page.items.contains(dragSourceEditItem)
        val isSwipeFocusMode = isSinglePageFocus && !isDragMode

        binding.editPhotobookItemPageContent.also {
            it.visibility = View.VISIBLE
            it.alpha =  if (isSinglePageFocus && !focused) 0.3f else 1f
        }

        binding.editPhotobookItemPageLayoutDelete.apply {
            visibility = if (isDragMode) View.VISIBLE else View.GONE
        }
        binding.editPhotobookItemPageLayout.also {
            it.visibility = if (isSwipeFocusMode) View.VISIBLE else View.GONE
            it.tag = page
        }
        val editPhotobookItemLayoutIcon = binding.editPhotobookItemPageLayoutIcon
        // Plays the layout hint on page numbers 2, 6, 10 and so on, e.g. (6 + 2) mod 4 = 0, and
        // only while no page is focused.
        if ((number + 2).mod(4) == 0 && isSinglePageAnimationEnabled && isSwipeFocusMode && focusedPage == null) {
            editPhotobookItemLayoutIcon.playAnimation()
        } else {
            editPhotobookItemLayoutIcon.cancelAnimation()
            editPhotobookItemLayoutIcon.progress = 0f
        }
        binding.editPhotobookItemPageOverlay.apply {
            visibility = if (isSinglePageFocus && !focused) View.VISIBLE else View.GONE
            tag = page
        }
        binding.editPhotobookItemPageNumber.also {
            it.visibility = if (!isDragMode) View.VISIBLE else View.GONE
            // In focus mode the number sits toward the outer edge of its side; otherwise it is
            // centred.
            it.gravity = Gravity.CENTER_VERTICAL or if (isSinglePageFocus) {
                if (side == 0) Gravity.LEFT else Gravity.RIGHT
            } else {
                Gravity.CENTER_HORIZONTAL
            }
            it.alpha = if (!isSinglePageFocus) 1f else 0.3f
            it.text = number.toString()
        }

        // Requires at least one item on the page, since first() throws otherwise.
        val firstEditItem = page.items.first()
        binding.editPhotobookItemPageDelete.apply {
            // A page can be deleted only in DELETE mode and only when none of its items has an
            // image; the tag is set in both branches so the handler always finds the item.
            if (actionMode == ActionMode.DELETE && page.items.all { it.imageSource == null }) {
                visibility = View.VISIBLE
                tag = firstEditItem
            } else {
                visibility = View.GONE
                tag = firstEditItem
            }
        }
    }

    /**
     * Which layout button shows depends on whether the cover background is a pattern; only one of
     * the two is ever visible.
     */
    private fun bindCoverControls(binding: EditPhotobookItemCoverBinding, item: CoverItem, position: Int) {
        val isDragMode = item.page.items.contains(dragSourceEditItem)
        val oldFocusPosition = focusedPage
        val isSwipeFocusMode = isSinglePageFocus && !isDragMode
        val isPatternBg = ProductEditHelper.isPatternBackground(item.page.bgColor)

        binding.editPhotobookItemCoverLayoutDelete.visibility = if (isDragMode) View.VISIBLE else View.INVISIBLE
        binding.editPhotobookItemCoverPatternLayout.also {
            it.visibility = if (isSwipeFocusMode && isPatternBg) View.VISIBLE else View.GONE
            it.tag = item.page
        }
        binding.editPhotobookItemCoverLayout.also {
            it.visibility = if (isSwipeFocusMode && !isPatternBg) View.VISIBLE else View.GONE
            it.tag = item.page

        }
        binding.editPhotobookItemCoverOverlay.apply {
            visibility = if (isSinglePageFocus && oldFocusPosition != null && oldFocusPosition.itemPosition != position) View.VISIBLE else View.GONE
            tag = item.page
        }
        binding.editPhotobookItemCoverContent.also {
            it.setBackgroundColor(pageColor.color.backgroundColor)
            // Unlike spreads, the cover dims whenever another row holds the focus, whether or not
            // single-page focus is on.
            it.alpha = if (oldFocusPosition != null && oldFocusPosition.itemPosition != position) 0.3f else 1f
        }
        binding.editPhotobookItemAddMore.also {
            it.isEnabled = actionMode == ActionMode.NONE
            it.alpha = if (actionMode == ActionMode.NONE && canAddNewPage) 1f else 0.3f
            it.tag = position
        }
    }

    /**
     * The page side is stored as overlay info on the items container, and each laid-out view is
     * sized through the shared page-item callback.
     */
    private fun bindPageItems(binding: EditPhotobookItemPageBinding, page: ArrangedLayoutPage<CreatorPageSideItem>) {
        binding.editPhotobookItemPageItems.tag = CreatorPageSideItemOverlayInfo(page.pageSide)
        binding.editPhotobookItemPageItems.layoutPagePreviewItems(page.layoutPage) { index, pageItemView, itemSize ->
            val item = page.layoutItems[index].item
            onInitPageItemViewLayout(VIEW_TYPE_PAGES, binding.editPhotobookItemPageItems, page.pageSide, index, item, pageItemView, itemSize, page.layoutPage)
        }
    }

    private fun bindCoverItems(binding: EditPhotobookItemCoverBinding, page: ArrangedLayoutPage<CreatorPageSideItem>) {
        binding.editPhotobookItemCoverItems.layoutPagePreviewItems(page.layoutPage) { index, pageItemView, itemSize ->
            val item = page.layoutItems[index].item
            onInitCoverItemViewLayout(VIEW_TYPE_COVER, binding.editPhotobookItemCoverItems, page.pageSide, index, item, pageItemView, itemSize, page.layoutPage)
        }
    }

    /**
     * pageSide is 0 for left and 1 for right; it is compared with FocusedPage.pageIndex.
     */
    private fun onBindPageViewHolder(
        position: Int,
        holder: PageViewHolder,
        pageItem: CreatorPageSideItem?,
        pageNumber: Int,
        pageSide: Int,
    ) {
        val focusedPage = focusedPage
        // A page counts as focused when no focus is set, or when both the row and the side match.
        val focusPage = focusedPage == null || (focusedPage.itemPosition == position && focusedPage.pageIndex == pageSide)

        with(holder.binding) {
            editPhotobookItemPageBg.setBackgroundColor(pageColor.color.backgroundColor)
            editPhotobookItemPageBg.alpha = if (isSinglePageFocus && !focusPage) 0.3f else 1f
            editPhotobookItemPageLock.apply {
                // The lock shows only on a missing page numbered 0, which is the empty first left
                // page.
                visibility = if (pageItem == null && pageNumber == 0) View.VISIBLE else View.GONE
                setColorFilter(pageColor.textFilter)
            }

            if (pageItem == null) {
                // INVISIBLE rather than GONE keeps the empty page's space, so the spread layout
                // does not shift.
                editPhotobookItemPageContent.visibility = View.INVISIBLE
                editPhotobookItemPageLayoutDelete.visibility = View.INVISIBLE
                editPhotobookItemPageLayout.visibility = View.INVISIBLE
                editPhotobookItemPageOverlay.visibility = View.GONE
                editPhotobookItemPageNumber.text = null
                editPhotobookItemPageDecoration.setImageDrawable(null)
            } else {
                val arrangedPage = createArrangedLayoutPage(pageItem)
                val layoutPage = arrangedPage.layoutPage

                bindPageItems(holder.binding, arrangedPage)
                bindPageControls(holder.binding, pageItem, pageNumber, pageSide, focusPage)
                // A page title's text is the message of the page's first item.
                bindTitle(pageSize, holder.titleBinding, layoutPage, layoutPage.getTitle(LayoutPreviewTitleType.TITLE), pageItem, pageItem.items.first().message, false)

                holder.binding.editPhotobookItemPageDecoration.load(layoutPage.backgroundDecorationUrl)
            }
        }
    }

    /**
     * Positions a title box from the preview layout, fills its text or the empty placeholder, and
     * places the delete button against the box's laid-out margins.
     */
    private fun bindTitle(
        pageSize: LayoutSize,
        holder: EditPhotobookItemTitleBinding,
        page: LayoutPreviewPage,
        pageTitle: LayoutPreviewPageTitle?,
        pageItem: CreatorPageSideItem,
        title: String?,
        hasCoverSubTitle: Boolean,
    ) {
        // A layout without this title hides the whole title view but keeps its space.
        if (pageTitle == null) {
            holder.root.visibility = View.INVISIBLE
            return
        }
        holder.root.visibility = View.VISIBLE

        holder.editPhotobookItemTitleContent.also {
            layoutPagePreviewTitle(pageSize, page.size, pageTitle, it, true)
        }
        val titleLayoutParams = holder.editPhotobookItemTitleContent.layoutParams as ViewGroup.MarginLayoutParams
        val isTitleEmpty = title.isNullOrEmpty()
        with(holder.editPhotobookItemTitle) {
            visibility = if (isTitleEmpty) View.INVISIBLE else View.VISIBLE
            if (!isTitleEmpty) {
                gravity = pageTitle.align.gravity
                setBackgroundColor(getCoverTitleBackgroundColor(page))
                fontsConfig?.getFontOrDefault(font)?.let { font ->
                    typeface = ResourceHelper.getFont(context, font.resourceName)
                }
                setTextColor(getCoverTitleColor(page))
                text = title
            }
        }

        // Delete shows in DELETE mode when this title or its sibling has text; page titles pass
        // false, so an empty page title never shows it.
        val deleteVisible = actionMode == ActionMode.DELETE && !(isTitleEmpty && !hasCoverSubTitle)
        holder.editPhotobookItemTitleEmpty.apply {
            visibility = if (isTitleEmpty) View.VISIBLE else View.GONE
            setColorFilter(pageColor.placeholderFilter)
        }
        holder.editPhotobookItemTitleArea.apply {
            visibility = if (isTitleEmpty) View.VISIBLE else View.GONE
            setColorFilter(pageColor.placeholderFilter)
        }
        holder.editPhotobookItemTitleOverlay.also {
            it.tag = pageItem
        }

        holder.editPhotobookItemTitleDelete?.apply {
            val buttonOffset = deleteIconOffset
            if (pageTitle.rotation == 0) {
                // Centres the icon on the right edge at mid height: margins 20 left, 40 top and a
                // 200 × 60 box with offset 30 give (190, 40).
                val x = titleLayoutParams.leftMargin + titleLayoutParams.width - buttonOffset
                val y = titleLayoutParams.topMargin + titleLayoutParams.height / 2 - buttonOffset
                setMargins(x, y)
            } else {
                // A rotated title keeps its unrotated layout params, so the visible bounds are derived from them
                val centerX =
                    (titleLayoutParams.topMargin - (titleLayoutParams.width - titleLayoutParams.height) / 2) + titleLayoutParams.width
                val centerY =
                    titleLayoutParams.leftMargin - (titleLayoutParams.width - titleLayoutParams.height) / -2 + titleLayoutParams.height
                setMargins(centerY - titleLayoutParams.height / 2 - buttonOffset, centerX - buttonOffset)
            }
            visibility = if (deleteVisible) View.VISIBLE else View.GONE
            tag = pageItem
            // Margins set from code need a new layout pass to take effect.
            requestLayout()
        }
    }

    /**
     * Fill-view layouts draw the title over the photo, so they use fixed white text instead of the
     * page text colour.
     */
    private fun getCoverTitleColor(page : LayoutPreviewPage) : Int {
        return if (page.isFillView) Color.parseColor("#ffffff") else pageColor.color.textColor
    }

    /**
     * The backdrop is a fixed translucent dark colour on fill-view layouts and transparent
     * elsewhere.
     */
    private fun getCoverTitleBackgroundColor(page : LayoutPreviewPage) : Int {
        return if (page.isFillView) Color.parseColor("#50000000") else Color.TRANSPARENT
    }

    /**
     * Texts are set on every bind, but the preview is loaded only when the root tag holds a
     * different item, so rebinds from scroll changes do not restart the animation.
     */
    private fun onBindTutorialViewHolder(holder: TutorialViewHolder, position: Int) {
        val item = items[position] as TutorialItem
        val content = holder.binding.editPhotobookItemContent
        content.inlineTutorialTitle.setText(item.titleResId)
        content.inlineTutorialDescription.setText(item.descriptionResId)
        if (content.root.tag != item) {
            content.root.tag = item
            // A video resource is loaded as an animated GIF; otherwise the static image is used.
            item.videoResId?.let {
                Glide.with(content.inlineTutorialPreview.context)
                    .asGif()
                    .load(item.videoResId)
                    .into(content.inlineTutorialPreview)
            } ?: let {
                Glide.with(content.inlineTutorialPreview.context)
                    .load(item.imageResId)
                    .into(content.inlineTutorialPreview)
            }
        }
    }

    /**
     * A null spine config hides the spine and skips the rest; otherwise it binds text,
     * placeholders and delete state like bindTitle.
     */
    private fun bindSpine(binding: EditPhotobookItemCoverBinding, coverSpineInfo: LayoutSpineConfig?, item: CreatorPageSideItem, title: String?)  {
        binding.editPhotobookItemCoverSpineContent.apply {
            visibility = if (coverSpineInfo != null) View.VISIBLE else View.GONE
        }
        if (coverSpineInfo == null) {
            return
        }

        val isTitleEmpty = title.isNullOrEmpty()
        binding.editPhotobookItemCoverSpine.setBackgroundColor(pageColor.color.backgroundColor)
        binding.editPhotobookItemCoverSpineOverlay.tag = item
        binding.editPhotobookItemCoverSpineTitle.also {
            it.visibility = if (isTitleEmpty) View.INVISIBLE else View.VISIBLE
            fontsConfig?.getFontOrDefault(font)?.let { font ->
                it.typeface = ResourceHelper.getFont(it.context, font.resourceName)
            }
            it.setTextColor(pageColor.color.textColor)
            it.text = title
        }

        binding.editPhotobookItemCoverSpineEmpty.apply {
            visibility = if (isTitleEmpty) View.VISIBLE else View.GONE
            setColorFilter(pageColor.placeholderFilter)
        }

        binding.editPhotobookItemCoverSpineArea.apply {
            visibility = if (isTitleEmpty) View.VISIBLE else View.GONE
            setColorFilter(pageColor.placeholderFilter)
        }

        // Unlike cover titles, the spine delete shows only when the spine itself has text.
        val deleteVisible = actionMode == ActionMode.DELETE && !isTitleEmpty
        binding.editPhotobookItemCoverSpineDelete.apply {
            visibility = if (deleteVisible) View.VISIBLE else View.GONE
            tag = item
            requestLayout()
        }
    }

    /**
     * The tag was set to the page during bind; the cast fails if a view was never bound.
     */
    private fun onEditItemTitleClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener.onPageItemTitleClick(view.tag as CreatorPageSideItem)
    }

    private fun onEditItemTitleDeleteClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener.onPageItemTitleDeleteClick(view.tag as CreatorPageSideItem)
    }

    private fun onEditItemLayoutClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener.onPageItemLayoutClick(view.tag as CreatorPageSideItem)
    }

    /**
     * Passes the spread before the button, or null from the cover, so the listener knows where to
     * insert.
     */
    private fun onAddPageClick(view: View) {
        val previousEditPages = getPreviousEditPagesFromDropView(view)
        listener.onAddPageClick(previousEditPages)
    }

    /**
     * The position comes from the holder at click time instead of tutorialItemPosition, and the
     * dismissal is stored so setItems skips the tutorial from then on.
     */
    private fun onCloseTutorialClick(view: View) {
        val holder = view.tag as TutorialViewHolder
        propertiesService.disableProductTutorial("book_tutorial_creator_layout")
        val position = holder.absoluteAdapterPosition
        items.removeAt(position)
        tutorialItemPosition = -1
        notifyItemRemoved(position)
    }

    /**
     * itemPosition is the row; pageIndex is the side, 0 for left and 1 for right. createFromItem
     * maps a PAGE item with one side to index 1, and otherwise uses the side's index in sides,
     * which is −1 when absent; a cover gives 0.
     */
    data class FocusedPage(internal val itemPosition: Int, internal val pageIndex: Int)  {
        companion object {
            fun createFromItem(itemPosition: Int, item: BaseCreatorItem, page: CreatorPageSideItem) : FocusedPage {
                return if (item.sides.size == 1 && item.type == LayoutPreviewType.PAGE) {
                    FocusedPage(itemPosition, pageIndex = 1)
                } else {
                    FocusedPage(itemPosition, pageIndex = item.sides.indexOf(page))
                }
            }
        }
    }

    /**
     * Wraps each present side in a new CreatorPageSideItem; sides lists them in left-then-right
     * order, skipping missing pages.
     */
    class PagesItem(val pages: PhotobookEditPages, val index: Int) : BaseCreatorItem(VIEW_TYPE_PAGES) {
        val leftPage = pages.leftPage?.let { CreatorPageSideItem(it) }
        val rightPage = pages.rightPage?.let { CreatorPageSideItem(it) }

        override val sides : List<CreatorPageSideItem> = listOfNotNull(leftPage, rightPage)

        override val type = LayoutPreviewType.PAGE
    }

    /**
     * Title and subtitle are set after construction by setItems and notifyCoverChanged.
     */
    class CoverItem(val page: CreatorPageSideItem) : BaseCreatorItem(VIEW_TYPE_COVER) {
        var title: String? = null
        var subTitle: String? = null

        override val sides: List<CreatorPageSideItem> = listOf(page)

        override val type = LayoutPreviewType.COVER
    }

    /**
     * The tutorial has no page sides, so focus and drag logic find nothing in it.
     */
    class TutorialItem(
        val videoResId: Int?,
        val imageResId: Int,
        val titleResId: Int,
        val descriptionResId: Int
    ) : BaseCreatorItem(VIEW_TYPE_TUTORIAL, false) {
        override val sides = emptyList<CreatorPageSideItem>()

        override val type = LayoutPreviewType.PAGE
    }

    /**
     * Not a RecyclerView holder; it only pairs one page's views with its title views inside a
     * PagesViewHolder.
     */
    class PageViewHolder(
        val binding: EditPhotobookItemPageBinding,
        val titleBinding: EditPhotobookItemTitleBinding,
    )

    class PagesViewHolder(
        val binding: EditPhotobookItemBinding,
        val leftPage: PageViewHolder,
        val rightPage: PageViewHolder
    ) : RecyclerView.ViewHolder(binding.root)

    class CoverViewHolder(
        val binding: EditPhotobookItemCoverBinding,
        val titleBinding: EditPhotobookItemTitleBinding,
        val subTitleBinding: EditPhotobookItemTitleBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Looks up title views by id, so it serves both the title and subtitle layouts; views missing
     * from a layout would make the non-null lookups fail, except the delete button.
     */
    inner class EditPhotobookItemTitleBinding(val root: View) {
        val editPhotobookItemTitleContent: FrameLayout = root.findViewById(R.id.edit_photobook_item_title_content)
        val editPhotobookItemTitleOverlay: FrameLayout = root.findViewById(R.id.edit_photobook_item_title_overlay)
        val editPhotobookItemTitleArea: ImageView = root.findViewById(R.id.edit_photobook_item_title_area)
        val editPhotobookItemTitleEmpty: ImageView = root.findViewById(R.id.edit_photobook_item_title_empty)
        val editPhotobookItemTitle: TextView = root.findViewById(R.id.edit_photobook_item_title)
        val editPhotobookItemTitleDelete: ImageButton? = root.findViewById(R.id.edit_photobook_item_title_delete)
    }

    class TutorialViewHolder(
        val binding: EditPhotobookItemTutorialBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
