/*
 * Keeps a photobook's flat list of edit items in ProductEditInfo alongside a view of it as one
 * cover side plus spreads of left and right page sides, and applies editing operations to both.
 * Construction fills in a default background and font, then update() picks a cover layout preview
 * and splits the items into cover and page sides. Each page operation clears pageLayoutCache and
 * changes the sides. When page order or count changes, it rebuilds pagesItems through createPages,
 * then calls updateEditInfo so editInfo.items is rewritten in cover-then-pages order. Drag and
 * drop enters through moveItem, whose branches end in applyArrangedLayoutPages.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.model.DragSource
import com.dalsadex.data.model.ImageSource
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.PhotobookPageLayoutCache
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.createDragSourceArrangedLayoutPage
import com.dalsadex.util.createDragSwapArrangedLayoutPage
import com.dalsadex.util.createDragTargetArrangedLayoutPage
import com.dalsadex.util.getDefaultProductLayoutPreviewPage
import com.dalsadex.util.getProductEditPageSides
import com.dalsadex.util.getProductLayoutPreviewPage
import com.dalsadex.util.getSuitableLayoutPreviewPage
import com.dalsadex.util.getSuitableLayoutPreviewPageName
import com.dalsadex.util.isNextSizeLayoutPreviewAvailable

class PhotobookEditInfo(
    private val productConfig: ProductConfig,
    private var layoutsConfig: LayoutsConfig,
    private val imageInfoCache: ProductImageInfoCache,
    private val editInfo: ProductEditInfo,
) {

    /**
     * Evaluated once at construction; it reads variantSku, whose getter goes straight to editInfo,
     * so it works even though that property is declared below. When true, createPages, addPage and
     * movePage reserve a leading spread that has only a right page.
     */
    private val isBlankBackside = ProductHelper.isBlankBacksideBook(
        productType = productConfig.type,
        sku = variantSku
    )

    /**
     * Layout name chosen once, for a freshly created item; it is the replacement layout used by
     * deletePageItem, clearPages and defineEmptyPageLayout.
     */
    private var emptySinglePageLayout = getSuitableLayoutPreviewPageName(
        layoutsConfig = layoutsConfig,
        imageInfoCache = imageInfoCache,
        editItem = editInfo.createItem()
    )

    /**
     * Every operation that changes pages or photos clears this cache first, and setPageLayout
     * grows or shrinks sides through it.
     */
    val pageLayoutCache = PhotobookPageLayoutCache(editInfo)

    /**
     * The initializer stores defineFont() in the backing field without running the setter; init
     * then copies it only into items whose font is null. Any later assignment overwrites the font
     * of every item.
     */
    var font: Int = defineFont()
        set(value) {
            field = value
            editInfo.items.forEach { it.font = value }
        }

    var coverTitle: String?
        get() = editInfo.extraInfo.title
        set(value) {
            editInfo.extraInfo.title = value
        }

    var coverSubTitle: String?
        get() = editInfo.extraInfo.message
        set(value) {
            editInfo.extraInfo.message = value
        }

    val variantSku: String
        get() = editInfo.variantSku

    /**
     * Read from editInfo on each access; init stores the same white default there when the value
     * is null or empty, so later reads agree with it.
     */
    val bgColor: String
        get() = editInfo.extraInfo.bgColor ?: "#ffffff"

    /**
     * Cover side found by the last update() or set by setCoverLayout; null when the items hold no
     * cover side or a new cover layout produced no items.
     */
    var coverItem: CreatorPageSide? = null
        private set

    /**
     * Assigned by update() during init, so it is set before any public method runs. Adding,
     * deleting or moving pages replaces the whole list through createPages instead of editing it
     * in place.
     */
    lateinit var pagesItems: List<PhotobookEditPages>
        private set

    /**
     * Defaults are written into editInfo before update(), so the cover and page sides built from
     * it carry a non-empty background and a font.
     */
    init {
        if (editInfo.extraInfo.bgColor.isNullOrEmpty()) {
            editInfo.extraInfo.bgColor = "#ffffff"
        }
        editInfo.items.forEach {
            it.font = it.font ?: font
            if (it.bgColor.isNullOrEmpty()) {
                it.bgColor = bgColor
            }
        }
        update()
    }

    /**
     * Rebuilds coverItem and pagesItems from editInfo. The cover preview is resolved first, and
     * createCoverItems sets groupItem.extra to the number of cover items it builds; its returned
     * list is not used here.
     */
    fun update() {
        val layoutPreviewCover = getCoverLayoutPreview()
        createCoverItems(layoutPreviewCover)

        val productEditPageSides = getProductEditPageSides(layoutsConfig, editInfo)

        // Only the first COVER side is kept; every PAGE side's item list becomes one page, in the
        // order getProductEditPageSides returns them.
        val coverPageSide = productEditPageSides.firstOrNull { it.layoutType == LayoutPreviewType.COVER }
        if (coverPageSide != null) {
            updateCoverItems(
                pageSide = coverPageSide,
                page = layoutPreviewCover!!
            )
        }

        val pageItems = productEditPageSides.mapNotNull { pageSide ->
            pageSide.items.takeIf { pageSide.layoutType == LayoutPreviewType.PAGE }
        }

        coverItem = coverPageSide
        pagesItems = createPages(pageItems)
    }

    /**
     * With no preview, ProductEditHelper gets the flag true and extra 0; a preview without slots
     * yields one empty-layout cover item; otherwise extra is the preview's slot count. Example: a
     * 3-slot preview uses sku "cover" and extra 3, and groupItem.extra becomes the size of the
     * returned list.
     */
    private fun createCoverItems(page: LayoutPreviewPage?): List<ProductEditItem> {
        val extra = page?.items?.size ?: 0
        val coverSku = defineCoverSku(extra)
        val items = if (page == null) {
            ProductEditHelper.createCoverItems(editInfo, coverSku, extra, true)
        } else if (extra == 0) {
            listOf(ProductEditHelper.createEmptyLayoutCoverItem(editInfo, coverSku, false))
        } else {
            ProductEditHelper.createCoverItems(editInfo, coverSku, extra)
        }
        (editInfo.groupItem ?: editInfo.setGroupItem()).extra = items.size
        return items
    }

    /**
     * Resolution order: a preview matching the last cover item's layout, and also its background
     * id when that background is a pattern, else the fallback. With no cover item and a zero
     * extra, it takes an empty preview, preferring productConfig's default pattern, then the
     * default cover page. Otherwise it takes a preview whose slot count equals extra, preferring
     * enabled ones and then the default flag. It returns null when no preview has that slot count.
     */
    private fun getCoverLayoutPreview(): LayoutPreviewPage? {
        val layoutPreviewPages = layoutsConfig.getPages(LayoutPreviewType.COVER)

        val lastCoverItem = ProductEditHelper.getLastCoverItem(editInfo)
        if (lastCoverItem != null) {
            val isPattern = ProductEditHelper.isPatternBackground(lastCoverItem.bgColor)

            return layoutPreviewPages.find {
                it.layout == lastCoverItem.layout && (!isPattern || it.id == lastCoverItem.bgColor)
            } ?: getFallbackCoverLayoutPreview(lastCoverItem)
        }

        val extra = editInfo.groupItem?.extra ?: 0
        if (extra == 0) {
            val defaultPattern = productConfig.defaultPattern?.code
            if (!defaultPattern.isNullOrEmpty()) {
                val emptyLayout = layoutPreviewPages.find { it.items.isEmpty() && it.id == defaultPattern }
                    ?: layoutPreviewPages.find { it.items.isEmpty() }
                if (emptyLayout != null) {
                    return emptyLayout
                }
            }
            return getDefaultProductLayoutPreviewPage(layoutsConfig, LayoutPreviewType.COVER)
        }

        // Disabled previews are used only when no enabled preview has the required slot count.
        val layoutItemPreviews = layoutPreviewPages
            .filter { it.items.size == extra }
            .filter { it.isEnabled }
            .ifEmpty {
                layoutPreviewPages.filter { it.items.size == extra }
            }
        return layoutItemPreviews.find { it.isDefault }
            ?: layoutItemPreviews.firstOrNull()
    }

    /**
     * Picks the preview closest in slot count to item.extra: an exact match; else, for extra 0,
     * the single-slot previews; else the smallest larger count; else the largest smaller one.
     * Example: extra 3 with previews of 2, 4 and 5 slots gives a 4-slot preview; with only 1 and 2
     * slots it gives a 2-slot one. first() throws when there are no cover previews.
     */
    private fun getFallbackCoverLayoutPreview(item: ProductEditItem): LayoutPreviewPage {
        val layoutPreviewPages = layoutsConfig.getPages(LayoutPreviewType.COVER)
        var layoutItemPreviews = layoutPreviewPages.filter { it.items.size == item.extra }

        if (layoutItemPreviews.isEmpty()) {
            layoutItemPreviews = if (item.extra == 0) {
                layoutPreviewPages.filter { it.items.size == 1 }
            } else {
                val greaterLayouts = layoutPreviewPages.filter {
                    it.items.size > item.extra
                }.sortedBy { it.items.size }
                greaterLayouts.ifEmpty {
                    layoutPreviewPages.filter {
                        it.items.size < item.extra
                    }.sortedByDescending { it.items.size }
                }
            }
        }

        return layoutItemPreviews.first()
    }

    /**
     * Pairs flat page lists into spreads, left then right. Example: five pages without a blank
     * backside give [p0,p1], [p2,p3], [p4,none]; with a blank backside they give [none,p0],
     * [p1,p2], [p3,p4].
     */
    private fun createPages(pages: List<MutableList<ProductEditItem>>): List<PhotobookEditPages> {
        val result = mutableListOf<PhotobookEditPages>()
        val startIndex: Int

        // A book with a blank backside starts with a single right page
        if (pages.isNotEmpty() && isBlankBackside) {
            result.add(
                PhotobookEditPages(
                    leftPage = null,
                    rightPage = CreatorPageSide(
                        layoutType = LayoutPreviewType.PAGE,
                        items = pages.first()
                    )
                )
            )
            startIndex = 1
        } else {
            startIndex = 0
        }

        // Stepping by 2 keeps each spread aligned; an odd remainder leaves rightPage null on the
        // last spread.
        for (i in startIndex until pages.size step 2) {
            val left = pages[i]
            val right = pages.getOrNull(i + 1)
            result.add(
                PhotobookEditPages(
                    leftPage = CreatorPageSide(
                        layoutType = LayoutPreviewType.PAGE,
                        items = left
                    ),
                    rightPage = right?.let { items ->
                        CreatorPageSide(
                            layoutType = LayoutPreviewType.PAGE,
                            items = items
                        )
                    }
                )
            )
        }

        return result
    }

    /**
     * Rewrites editInfo.items from the in-memory sides: cover items, then temporary cover items
     * still in editInfo, then each spread's pages in order. removedItems are deleted from editInfo
     * before the list is replaced.
     */
    private fun updateEditInfo(
        removedItems: Collection<ProductEditItem>? = null,
    ) {
        val newEditItems = mutableListOf<ProductEditItem>()
        coverItem?.items?.let { newEditItems.addAll(it) }

        editInfo.items.forEach {
            if (it.isTemporary && it.sku.isCover) {
                newEditItems.add(it)
            }
        }

        pagesItems.forEach { pages ->
            pages.pages.forEach {
                newEditItems.addAll(it.items)
            }
        }

        removedItems?.forEach { editInfo.deleteItem(it) }
        editInfo.items = newEditItems
    }

    /**
     * Searches the cover, then each spread left before right, and returns the side object itself,
     * so callers can change its items directly; null when the id is on no side.
     */
    fun getPageByItemId(editId: Long): CreatorPageSide? {
        if (coverItem?.contains(editId) == true) {
            return coverItem
        }

        for (pages in pagesItems) {
            pages.leftPage?.let {
                if (it.contains(editId)) {
                    return pages.leftPage
                }
            }

            pages.rightPage?.let {
                if (it.contains(editId)) {
                    return pages.rightPage
                }
            }
        }

        return null
    }

    /**
     * Non-cover previews are ignored and only the first preview page is used; if no cover items
     * come back, coverItem becomes null.
     */
    fun setCoverLayout(layoutPreview: LayoutPreview) {
        if (!layoutPreview.isCover) {
            return
        }
        val layoutPreviewPage = layoutPreview.pages.first()
        val newCoverItems = createCoverItems(layoutPreviewPage)
        val newPageSide = if (newCoverItems.isNotEmpty()) {
            CreatorPageSide(
                layoutType = LayoutPreviewType.COVER,
                items = newCoverItems.toMutableList()
            )
        } else {
            null
        }
        if (newPageSide != null) updateCoverItems(newPageSide, layoutPreviewPage)
        coverItem = newPageSide
    }

    /**
     * Inserts page sides after the given spread's last page, limited by the room left under the
     * variant's maximum. It returns the spread holding the first new page, or null when no room is
     * left.
     */
    fun addPage(
        productVariantConfig: ProductVariantConfig,
        page: PhotobookEditPages?
    ): PhotobookEditPages? {
        pageLayoutCache.clear()
        // The pages getter builds a new flat list on each read, so this working copy can be edited
        // before spreads are rebuilt from it.
        val pageSides = pages
        val maxPagesCount = ProductHelper.getPhotobookMaxPagesCount(layoutsConfig, productVariantConfig)

        // pagesCount here is still the property, because the local of the same name is declared
        // only below. Example: a maximum of 6 against a count of 5 leaves a difference of 1, so
        // only one page is added.
        val pagesDiff = maxPagesCount - pagesCount
        if (pagesDiff <= 0) {
            return null
        }

        // Adding after a last spread that lacks a right page also fills that gap, hence three
        // pages instead of two.
        val isAddBothPages = page == pagesItems.last() && page?.rightPage == null
        val addPagesCount = if (isAddBothPages) 3 else 2

        val pagesCount = addPagesCount.coerceAtMost(pagesDiff)
        // -1 when page is null or its last page is not in the list, so the new pages then go to
        // the front.
        val insertIndex = pageSides.indexOf(page?.lastPage)
        val newPages = mutableListOf<CreatorPageSide>()

        repeat(pagesCount) { pageOffset ->
            var sourceIndex = insertIndex - 1
            // Each new page borrows the layout of an existing page, and odd offsets look one
            // position further. Example: insertIndex 5 without isAddBothPages reads indexes 4 and
            // 5 for the two new sides.
            if (sourceIndex < 0) {
                sourceIndex = if (isBlankBackside) 1 else 0
            }
            if (isAddBothPages) {
                sourceIndex -= 1
            }

            if (pageOffset % 2 == 1) {
                sourceIndex += 1
            }

            val sourceItems = pageSides.getOrNull(sourceIndex)?.items
            // Only a known single-slot layout is copied; anything else becomes
            // emptySinglePageLayout, and every new side holds exactly one item with no photo.
            val layout = defineEmptyPageLayout(sourceItems)
            val editItem = createEditItem(LayoutPreviewType.PAGE, 1, layout = layout)

            newPages.add(CreatorPageSide(LayoutPreviewType.PAGE, editItem))
        }

        // Positions grow with index, so the new sides keep their creation order right after
        // insertIndex.
        newPages.forEachIndexed { index, pageSide ->
            pageSides.add(insertIndex + 1 + index, pageSide)
        }

        pagesItems = createPages(pageSides.map { it.items })
        updateEditInfo()

        val newEditId = newPages.first().items.first().editId
        return pagesItems.find { it.contains(newEditId) }
    }

    /**
     * Applies a cover preview's layout and background to every item of the side. A slotless
     * preview whose id is a pattern clears every photo and uses that id as background; any other
     * preview resets the background to bgColor.
     */
    private fun updateCoverItems(pageSide: CreatorPageSide, page: LayoutPreviewPage) {
        val bgColor = if (page.items.isEmpty() && ProductEditHelper.isPatternBackground(page.id)) {
            pageSide.items.forEach { ProductEditHelper.clearItemPhoto(it) }

            if (ProductEditHelper.isPatternBackground(page.id)) {
                page.id
            } else {
                pageSide.items.firstOrNull()?.bgColor
                    ?: productConfig.defaultPattern.let { if (it != null) it.code else this.bgColor }
            }
        } else {
            this.bgColor
        }

        pageSide.items.forEach {
            it.layout = page.layout
            it.bgColor = bgColor
        }
    }

    /**
     * Cover previews are ignored. The left side takes the first preview page and the right side
     * the last, so a one-page preview gives both sides the same layout.
     */
    fun setPagesLayout(pages: PhotobookEditPages, layoutPreview: LayoutPreview) {
        if (!layoutPreview.isCover) {
            pages.leftPage?.let { setPageLayout(it, layoutPreview.pages.first()) }
            pages.rightPage?.let { setPageLayout(it, layoutPreview.pages.last()) }
        }
    }

    /**
     * Makes the side's item count match the layout's slot count before the layout name is written.
     * Example: a 1-item side given a 3-slot layout grows through pageLayoutCache, with the new
     * items carrying the first item's message; going from 3 to 2 shrinks it. editInfo is rewritten
     * only when the count changed.
     */
    fun setPageLayout(pageSide: CreatorPageSide, layoutPreviewPage: LayoutPreviewPage) {
        val layoutItemCount = layoutPreviewPage.items.size
        if (layoutItemCount > pageSide.items.size) {
            val message = pageSide.items.firstOrNull()?.message
            pageLayoutCache.increasePageLayoutSize(pageSide, layoutItemCount) {
                createEditItem(
                    layoutType = pageSide.layoutType,
                    extra = layoutItemCount,
                    message = message
                )
            }
            updateEditInfo()
        } else if (layoutItemCount < pageSide.items.size) {
            pageLayoutCache.reducePageLayoutSize(pageSide, layoutItemCount)
            updateEditInfo()
        }

        pageSide.items.forEach {
            it.layout = layoutPreviewPage.layout
        }
    }

    /**
     * Removes one photo and returns its side, or null when the item is on no side or no layout
     * fits the rest. A cover item only loses its photo. On a side with several items, the item is
     * dropped and the side takes a layout suited to the remainder. The last item on a side keeps
     * its slot with the photo cleared, so the page stays.
     */
    fun deletePageItem(item: ProductEditItem): CreatorPageSide? {
        pageLayoutCache.clear()
        val pageSide = getPageByItemId(item.editId) ?: return null

        if (coverItem == pageSide) {
            ProductEditHelper.clearItemPhoto(item)
            return pageSide
        }

        if (pageSide.items.size > 1) {
            val layoutEditPage = LayoutEditPage(pageSide)
            layoutEditPage.excludeItems = listOf(item)
            // The layout is chosen with the item excluded before anything is deleted, so a null
            // result leaves the page untouched.
            val suitableItem = getSuitableLayoutPreviewPage(
                layoutsConfig,
                imageInfoCache,
                layoutEditPage,
                -1
            ) ?: return null
            editInfo.deleteItem(item)
            pageSide.items.remove(item)
            setPageLayout(pageSide = pageSide, layoutPreviewPage = suitableItem)
            return pageSide
        }

        // Except for products tagged portrait, a kept item whose layout is not a known single-slot
        // page layout is reset to emptySinglePageLayout.
        if (!productConfig.type.isHasTag("portrait")) {
            val currentLayout = layoutsConfig.getPage(LayoutPreviewType.PAGE, item.layout)
            if (currentLayout == null || currentLayout.items.size != 1) {
                item.layout = emptySinglePageLayout
            }
        }

        ProductEditHelper.clearItemPhoto(item)
        return pageSide
    }

    /**
     * Empties the side; because spreads are rebuilt only from non-empty sides, the page drops out
     * and every later page shifts, which changes which pages face each other.
     */
    fun deletePage(pageSide: CreatorPageSide) {
        pageLayoutCache.clear()

        pageSide.items.forEach { editInfo.deleteItem(it) }
        pageSide.items.clear()

        val pageItems = mutableListOf<MutableList<ProductEditItem>>()
        pagesItems.forEach { pages ->
            pages.pages.forEach {
                if (it.items.isNotEmpty()) {
                    pageItems.add(it.items)
                }
            }
        }

        pagesItems = createPages(pageItems)
        updateEditInfo()
    }

    /**
     * Positions include the reserved blank slot when isBlankBackside is true, so they are shifted
     * by startIndex before indexing the flat list. Example: with a blank backside, moving 3 to 1
     * moves flat index 2 to index 0. It returns false, changing nothing, for equal positions or a
     * move from the blank slot.
     */
    fun movePage(fromPosition: Int, toPosition: Int): Boolean {
        pageLayoutCache.clear()

        val startIndex = if (isBlankBackside) 1 else 0
        if (fromPosition == toPosition || fromPosition < startIndex) {
            return false
        }

        val pageSides = pages
        pageSides.add(toPosition - startIndex, pageSides.removeAt(fromPosition - startIndex))

        pagesItems = createPages(pageSides.map { it.items })
        updateEditInfo()
        return true
    }

    /**
     * Only the photo changes; layout, item count and editInfo.items are left as they are.
     */
    fun updatePageItem(imageSource: ImageSource, item: ProductEditItem) {
        pageLayoutCache.clear()
        ProductEditHelper.modifyItemOriginalPhoto(item, imageSource)
    }

    /**
     * Dispatches on the drag source type and returns the sides that changed, or null when nothing
     * was applied. The layoutsConfig argument, not the field, is passed on for arranging.
     */
    fun moveItem(
        layoutsConfig: LayoutsConfig,
        dragSource: DragSource,
        targetPageSide: CreatorPageSide,
        targetItemIndex: Int,
    ): List<CreatorPageSide>? {
        return when (dragSource) {
            is CreatorPageSideInfo -> {
                movePageItem(
                    layoutsConfig = layoutsConfig,
                    pageSideInfo = dragSource,
                    targetPageSide = targetPageSide,
                    targetItemIndex = targetItemIndex
                )
            }
            is CreatorPageSideItemInfo -> {
                // A drag from an item view is turned into the CreatorPageSideInfo form, keeping
                // its side and layout index, so both drag kinds go through movePageItem.
                val pageSideInfo = CreatorPageSideInfo(
                    pageSide = dragSource.pageSide.side,
                    editItem = dragSource.editItem,
                    layoutIndex = dragSource.layoutIndex
                )
                movePageItem(
                    layoutsConfig = layoutsConfig,
                    pageSideInfo = pageSideInfo,
                    targetPageSide = targetPageSide,
                    targetItemIndex = targetItemIndex
                )
            }
            is ImageSource -> {
                addPageItem(
                    layoutsConfig = layoutsConfig,
                    imageSource = dragSource,
                    targetPageSide = targetPageSide,
                    targetItemIndex = targetItemIndex
                )
            }
            else -> {
                // Any other drag source is ignored.
                null
            }
        }
    }

    /**
     * When the side has no empty slot and cannot grow (any cover, or a page with no larger
     * layout), the new photo replaces the one at targetItemIndex, and null is returned if that
     * index is out of range. Otherwise the side is rearranged to hold the image at that index.
     */
    fun addPageItem(
        layoutsConfig: LayoutsConfig,
        imageSource: ImageSource,
        targetPageSide: CreatorPageSide,
        targetItemIndex: Int,
    ): List<CreatorPageSide>? {
        pageLayoutCache.clear()
        val hasEmptyItem = targetPageSide.items.any { it.imageSource == null }
        if (!hasEmptyItem && (targetPageSide.layoutType == LayoutPreviewType.COVER || !isNextSizeLayoutPreviewAvailable(layoutsConfig, targetPageSide))) {
            val item = targetPageSide.items.getOrNull(targetItemIndex) ?: return null

            updatePageItem(imageSource = imageSource, item = item)

            // A side with only one item gets its layout re-chosen for the new photo.
            if (targetPageSide.items.size == 1) {
                item.layout = getSuitableLayoutPreviewPageName(
                    layoutsConfig = layoutsConfig,
                    imageInfoCache = imageInfoCache,
                    editItem = item,
                )
            }

            return listOf(targetPageSide)
        }

        val targetPage = createDragTargetArrangedLayoutPage(
            layoutsConfig,
            imageInfoCache,
            targetPageSide,
            LayoutEditPage.LayoutEditItem(imageSource),
            targetItemIndex,
        ) ?: return null

        applyArrangedLayoutPages(listOf(targetPage))
        return listOf(targetPage.pageSide)
    }

    /**
     * Swapping is used for drops onto a non-page side, onto the same side, or onto a full page
     * that cannot grow. In a swap the dragged item takes the target slot, and across sides the
     * target item goes back to the drag's layoutIndex. Otherwise the target grows to take the item
     * and the source side is rearranged without it. The returned sides list the source before the
     * target.
     */
    fun movePageItem(
        layoutsConfig: LayoutsConfig,
        pageSideInfo: CreatorPageSideInfo,
        targetPageSide: CreatorPageSide,
        targetItemIndex: Int,
    ): List<CreatorPageSide>? {
        pageLayoutCache.clear()
        // A drag source without an item is ignored.
        val dragItem = pageSideInfo.editItem ?: return null
        val dragPageSide = pageSideInfo.pageSide

        val hasEmptyItem = targetPageSide.items.any { it.imageSource == null }
        val dropSamePage = dragPageSide == targetPageSide
        if (
            targetPageSide.layoutType != LayoutPreviewType.PAGE
            || dropSamePage
            || (!hasEmptyItem && !isNextSizeLayoutPreviewAvailable(layoutsConfig, targetPageSide))
        ) {
            val targetPage = createDragSwapArrangedLayoutPage(
                layoutsConfig,
                imageInfoCache,
                targetPageSide,
                LayoutEditPage.LayoutEditItem(dragItem),
                targetItemIndex,
            ) ?: return null

            val dragPage = if (dragPageSide != targetPageSide) {
                createDragSwapArrangedLayoutPage(
                    layoutsConfig,
                    imageInfoCache,
                    dragPageSide,
                    LayoutEditPage.LayoutEditItem(targetPageSide.items[targetItemIndex]),
                    pageSideInfo.layoutIndex,
                ) ?: return null
            } else {
                null
            }

            val arrangedPages = listOfNotNull(dragPage, targetPage)
            applyArrangedLayoutPages(arrangedPages)
            return arrangedPages.map { it.pageSide }
        }

        val targetPage = createDragTargetArrangedLayoutPage(
            layoutsConfig,
            imageInfoCache,
            targetPageSide,
            LayoutEditPage.LayoutEditItem(dragItem),
            targetItemIndex,
        ) ?: return null

        // Both arrangements are built before anything is applied, so a null from either returns
        // without changing any side.
        val dragPage = createDragSourceArrangedLayoutPage(
            layoutsConfig,
            imageInfoCache,
            dragPageSide,
            dragItem,
        ) ?: return null

        val arrangedPages = listOf(dragPage, targetPage)
        applyArrangedLayoutPages(arrangedPages)
        return arrangedPages.map { it.pageSide }
    }

    /**
     * Replaces each side's items with its arranged list. Existing items are reused with the
     * arranged layout name and page message, and slots without an item get a new item built from
     * their source. Items that were on a side and are not reused are passed to updateEditInfo for
     * deletion.
     */
    private fun applyArrangedLayoutPages(pages: List<ArrangedLayoutPage<CreatorPageSide>>) {
        val removedItems = linkedSetOf<ProductEditItem>()

        pages.forEach { arrangedPage ->
            removedItems.addAll(arrangedPage.pageSide.items)

            val layoutType = arrangedPage.pageSide.layoutType
            val count = arrangedPage.layoutItems.size
            val items = arrangedPage.layoutItems.map {
                val item = it.item
                if (item != null) {
                    removedItems.remove(item)
                    item.layout = arrangedPage.layoutName
                    item.message = arrangedPage.pageMessage
                    item
                } else {
                    createEditItem(
                        layoutType = layoutType,
                        extra = count,
                        source = it.source,
                        layout = arrangedPage.layoutName,
                        message = arrangedPage.pageMessage
                    )
                }
            }
            // Cover items are numbered 1, 2, 3 in slot order through extra and marked as not
            // temporary.
            if (layoutType == LayoutPreviewType.COVER) {
                items.forEachIndexed { index, item ->
                    item.extra = index + 1
                    item.isTemporary = false
                }
            }
            // Clearing and refilling the existing list keeps the same side object, so callers
            // holding it see the new items.
            arrangedPage.pageSide.items.clear()
            arrangedPage.pageSide.items.addAll(items)
        }

        updateEditInfo(removedItems)
    }

    /**
     * On each page whose first item has a message, every item's message is cleared when the page's
     * current layout has no TITLE title. Every side needs at least one item, since first() throws
     * otherwise.
     */
    fun clearPagesLayoutMessage(layoutsConfig: LayoutsConfig) {
        pagesItems.forEach { pages ->
            pages.pages.forEach { pageSide ->
                val message = pageSide.items.first().message
                if (!message.isNullOrEmpty()) {
                    val page = getProductLayoutPreviewPage(layoutsConfig, pageSide)
                    val title = page.getTitle(LayoutPreviewTitleType.TITLE)
                    if (title == null) {
                        pageSide.items.forEach {
                            it.message = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets every page to its first item, with no photo and either its known single-slot layout
     * or emptySinglePageLayout, and deletes the other items from editInfo. Cover photos are
     * cleared but the cover items are kept, and the page count stays the same.
     */
    fun clearPages() {
        pageLayoutCache.clear()

        pagesItems.forEach { pages ->
            pages.pages.forEach { pageSide ->
                val firstItem = pageSide.items.first()
                val layoutPreviewPage = layoutsConfig.getPage(LayoutPreviewType.PAGE, firstItem.layout)
                if (layoutPreviewPage == null || layoutPreviewPage.items.size != 1) {
                    firstItem.layout = emptySinglePageLayout
                }

                // The other items are collected before the list is cleared, so they can still be
                // deleted from editInfo.
                val deletedItems = (1 until pageSide.items.size).map {
                    pageSide.items[it]
                }
                deletedItems.forEach { editInfo.deleteItem(it) }

                ProductEditHelper.clearItemPhoto(firstItem)
                pageSide.items.clear()
                pageSide.items.add(firstItem)
            }
        }

        coverItem?.items?.forEach { ProductEditHelper.clearItemPhoto(it) }

        updateEditInfo()
    }

    /**
     * Builds a new flattened list, spread by spread, on each read; changing the returned list does
     * not touch pagesItems until it is passed back to createPages.
     */
    val pages: MutableList<CreatorPageSide>
        get() {
        val items = ArrayList<CreatorPageSide>()
        pagesItems.forEach { items.addAll(it.pages) }
        return items
    }

    /**
     * Counts from the spreads: twice their number, less one when the last spread has a right page
     * and less two when it does not. Example: 4 spreads ending without a right page give 8 - 2 =
     * 6. last() throws when there are no spreads.
     */
    val pagesCount: Int
        get() {
        val pagesCount = pagesItems.size * 2

        if (pagesItems.last().rightPage != null) {
            return pagesCount - 1
        }

        return pagesCount - 2
    }

    /**
     * Example: a cover with 0 or 1 slots on a product with a landscape cover sku gets
     * "cover_landscape"; 2 or more slots always get "cover".
     */
    private fun defineCoverSku(extra: Int): String {
        return if (extra <= 1 && ProductHelper.isHasLandscapeCoverSku(productConfig.type)) {
            "cover_landscape"
        } else {
            "cover"
        }
    }

    /**
     * The first non-null font among the items wins, then the default id from the book fonts config
     * for this variant, then 0.
     */
    private fun defineFont(): Int {
        return editInfo.items.firstNotNullOfOrNull { it.font }
            ?: LocalProductConfigService.getFontsConfig(ProductType.BOOK, variantSku)?.defaultId
            ?: 0
    }

    /**
     * Returns the layout of the first given list whose first item uses a known single-slot page
     * layout; null lists, empty lists and other layouts are skipped, and emptySinglePageLayout is
     * the fallback.
     */
    private fun defineEmptyPageLayout(vararg itemLists: List<ProductEditItem>?): String? {
        itemLists.forEach {
            val item = it?.firstOrNull()
            val layout = item?.layout
            val page = layoutsConfig.getPage(LayoutPreviewType.PAGE, layout)
            if (it != null && page != null && page.items.size == 1) {
                return layout
            }
        }
        return emptySinglePageLayout
    }

    /**
     * Cover items get a sku chosen by slot count through defineCoverSku, and page items come from
     * editInfo.createItem. Each new item takes the current font value, matching what the font
     * setter applies to existing items.
     */
    private fun createEditItem(
        layoutType: LayoutPreviewType,
        extra: Int,
        source: ImageSource? = null,
        layout: String? = null,
        message: String? = null,
    ): ProductEditItem {
        val editItem = if (layoutType == LayoutPreviewType.COVER) {
            val coverSku = defineCoverSku(extra)
            editInfo.createCoverItem(coverSku, source)
        } else {
            editInfo.createItem(source)
        }
        editItem.layout = layout
        editItem.font = font
        editItem.message = message
        return editItem
    }

}
