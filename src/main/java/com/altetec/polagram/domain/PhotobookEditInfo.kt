/*
 * Groups the flat, ordered item list of a ProductEditInfo into one cover side and a list of
 * two-sided spreads, and keeps both views in step while pages and photos are edited. update
 * rebuilds the spreads from editInfo, skipping cover items, and regenerates the cover items.
 * updateEditInfo goes the other way: it writes the cover items and then every spread's sides back
 * into editInfo.items. Each editing method either changes editInfo and then calls update, or
 * changes page-side lists and then calls updateEditInfo. The init block runs update, so coverItem
 * and pages are set before any public method runs.
 */
package com.altetec.polagram.domain

import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.util.EditItemInfoProvider
import com.altetec.polagram.util.PhotobookLayoutCache
import com.altetec.polagram.util.PhotobookLayoutHelper
import com.altetec.polagram.util.PhotobookProductHelper
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductImageInfoCache

class PhotobookEditInfo(
    private val imageInfoCache: ProductImageInfoCache,
    productSku: String,
    private val editInfo: ProductEditInfo,
    private var coverCount: Int
) {
    /**
     * Assigned only at the end of update, but addNewFirstPage and addNewPage insert into this same
     * list in place.
     */
    private lateinit var pages: MutableList<PhotobookEditPages>
    /**
     * Property initializers run in declaration order before the init block, so this value,
     * coverLayout and emptySinglePageLayout are all ready when init calls update; defineCoverSku
     * reads the constructor's coverCount.
     */
    private var coverSku = defineCoverSku(productSku)
    /**
     * Null for products that defineCoverLayout does not list; for the listed products an
     * unsupported coverCount makes construction throw IllegalStateException.
     */
    private var coverLayout = defineCoverLayout(productSku)
    /**
     * Computed once from a blank item and reused whenever a page side is reset to a single empty
     * item.
     */
    private val emptySinglePageLayout = PhotobookProductHelper.getSinglePageItemLayout(
        imageInfoCache,
        productSku,
        ProductEditItem()
    )

    /**
     * Replaced by every update; setCoverLayout instead rewrites its item list in place.
     */
    lateinit var coverItem: PhotobookEditPageSide
        private set

    val pagesItems: List<PhotobookEditPages>
        get() = pages

    init {
        update(productSku)
    }

    /**
     * Builds page sides from the position of each non-cover item in its layout: index 0 closes the
     * current buffer and starts a new side. Example with indices 0,1,0,0,1 for items a..e: at a
     * the still-empty buffer is pushed, giving sides [], [a,b], [c], [d,e] and so spreads
     * (null,[a,b]) and ([c],[d,e]). The empty first side is what leaves the first spread without a
     * left page.
     */
    fun update(productSku: String) {
        val allPages = mutableListOf<MutableList<ProductEditItem>>()
        var bufferList = mutableListOf<ProductEditItem>()

        for (i in 0 until editInfo.count) {
            val item = editInfo.getItem(i)
            if (!ProductHelper.isProductCover(item.productSku)) {
                // i is the position in the whole editInfo, including any cover items skipped
                // above, so the helper sees the same indexing as editInfo.
                val index = PhotobookLayoutHelper.getItemIndexInLayout(productSku, EditItemInfoProvider(editInfo), i)
                if (index == 0) {
                    allPages.add(bufferList)
                    bufferList = mutableListOf()
                }
                bufferList.add(item)
            }
        }

        // The last side has no following index 0 to close it, so it is flushed here; an empty
        // trailing buffer is dropped.
        if (bufferList.isNotEmpty()) {
            allPages.add(bufferList)
        }

        val allRealPages = mutableListOf<PhotobookEditPages>()
        // Pairs sides two by two; with an odd count the last spread gets a null right page, and
        // empty sides become null as well.
        for (i in allPages.indices step 2) {
            val leftPage = allPages[i]
            val rightPage = if (i + 1 < allPages.size) allPages[i + 1] else mutableListOf()

            allRealPages.add(
                PhotobookEditPages(
                    if (leftPage.isEmpty()) null else PhotobookEditPageSide(leftPage),
                    if (rightPage.isEmpty()) null else PhotobookEditPageSide(rightPage)
                )
            )
        }

        // Cover items are recreated on each rebuild from the current coverSku and coverCount, each
        // stamped with coverLayout.
        val item = ProductEditHelper.createCoverItems(editInfo, coverSku, coverCount, false)
            .toMutableList()
            .onEach { it.layout = coverLayout }

        coverItem = PhotobookEditPageSide(item)
        pages = allRealPages
    }

    /**
     * Writes the cover items first, then each spread's sides in the order pages.pages gives, as
     * the whole new editInfo.items list; an item that is in no side is not written back.
     */
    private fun updateEditInfo() {
        val items: MutableList<ProductEditItem> = mutableListOf()
        items.addAll(coverItem.items)
        pages.forEach { pages -> pages.pages.forEach { items.addAll(it.items) } }
        editInfo.items = items
    }

    /**
     * Walks backwards so that deleting position i does not shift the positions still to be
     * visited. It drops cover-sku items whose editId is not in coverItem, for example after
     * setCoverLayout has shrunk the cover.
     */
    fun removeExtraCoverItems() {
        for (i in editInfo.count - 1 downTo 0) {
            val item = editInfo.items[i]
            if (ProductHelper.isProductCover(item.productSku) && !coverItem.contains(item.editId)) {
                editInfo.deleteItem(i)
            }
        }
    }

    /**
     * Checks the cover first, then the left and right side of each spread in order, and returns
     * the first side that holds the id.
     */
    fun getPageByItemId(itemId: Long): PhotobookEditPageSide? {
        if (coverItem.contains(itemId)) return coverItem

        pagesItems.forEach { pages ->
            if (pages.leftPage?.contains(itemId) == true) return pages.leftPage
            if (pages.rightPage?.contains(itemId) == true) return pages.rightPage
        }

        return null
    }

    /**
     * Counts only existing sides, skipping null ones. With spreads (null,R0),(L1,R1), index 0 is
     * R0 and index 1 is L1. The post-increment compares before counting up.
     */
    fun getPageByIndex(pageIndex: Int): PhotobookEditPageSide? {
        var index = 0

        pagesItems.forEach { pages ->
            pages.leftPage?.let {
                if (index++ == pageIndex) return it
            }

            pages.rightPage?.let {
                if (index++ == pageIndex) return it
            }
        }

        return null
    }

    /**
     * Only the first preview page is used. coverCount is set before defineCoverSku runs because
     * that function reads it. The new items replace the contents of coverItem's list rather than
     * the list object.
     */
    fun setCoverLayout(productSku: String, layoutPreview: LayoutPreview) {
        val layoutPage = layoutPreview.pages.first()
        coverCount = layoutPage.items.size
        coverLayout = layoutPage.spec.layout
        coverSku = defineCoverSku(productSku)
        val coverItems = ProductEditHelper.createCoverItems(editInfo, coverSku, coverCount, false)
            .onEach { it.layout = layoutPage.spec.layout }
        val pageItems = coverItem.items
        pageItems.clear()
        pageItems.addAll(coverItems)
    }

    /**
     * The left side takes the first preview page and the right side the last, so a single-page
     * preview gives both sides the same layout.
     */
    fun setPagesLayout(editPages: PhotobookEditPages, layoutPreview: LayoutPreview) {
        editPages.leftPage?.let {
            setPageLayout(it, layoutPreview.pages.first())
        }

        editPages.rightPage?.let {
            setPageLayout(it, layoutPreview.pages.last())
        }
    }

    private fun setPageLayout(editPage: PhotobookEditPageSide, layoutPage: LayoutPreviewPage) {
        setPageLayout(editPage, PhotobookProductHelper.getPageItemsLayouts(layoutPage))
    }

    /**
     * Resizes the side so that it has exactly one item per layout. Example: 2 items and 4 layouts
     * appends 2 empty items that copy the last item's productSku; 3 items and 1 layout removes the
     * items at positions 2 and 1, clears their photos and deletes them from editInfo. Growing
     * needs at least one existing item for last().
     */
    private fun setPageLayout(editPage: PhotobookEditPageSide, pageItemsLayouts: Array<String>) {
        // Add new items to pages if new layout has more items
        var allocateLayoutRequired = false

        if (pageItemsLayouts.size > editPage.items.size) {
            val lastEdit = editPage.items.last()
            for (i in 0 until (pageItemsLayouts.size - editPage.items.size))
                editPage.items.add(createSinglePageEmptyEditItem(lastEdit.productSku))
            allocateLayoutRequired = true
        } else if (pageItemsLayouts.size < editPage.items.size) {
            // Delete last items if new layout has less items
            for (i in (editPage.items.size - 1) downTo pageItemsLayouts.size) {
                val item = editPage.items.removeAt(i)
                ProductEditHelper.clearItemEditPhoto(item)
                editInfo.deleteItem(item.editId)
            }
            allocateLayoutRequired = true
        }

        // Only a change in count needs editInfo rebuilt from the side lists.
        if (allocateLayoutRequired) updateEditInfo()

        // Assign new layout for all items on this page
        editPage.items.forEachIndexed { index, item ->
            item.layout = pageItemsLayouts[index]
        }
    }

    /**
     * If the item is not found, rebuilds the spreads from editInfo and retries, returning null if
     * it is still missing. A cover item keeps its slot and loses only its photo. A side with
     * several items loses the item and is re-laid out. A lone page item stays as a placeholder
     * with its photo cleared and, except for portrait book products, the empty single-page layout.
     */
    fun deletePageItem(productSku: String, item: ProductEditItem): PhotobookEditPageSide? {
        // Find page with item id to delete it later
        val sourcePage = getPageByItemId(item.editId) ?: run {
            update(productSku)
            getPageByItemId(item.editId) ?: return null
        }

        // Cover items only lose their photo
        if (coverItem != sourcePage) {
            // Page has more than 1 picture, update layout after deleting item
            if (sourcePage.items.size > 1) {
                // The layouts are computed while the item is still on the side, with it marked as
                // previousItem, so that the helper can work out the layout without it.
                val layoutPageInfo = PhotobookEditPageInfo(sourcePage).apply {
                    previousItem = item
                }

                val layouts = PhotobookProductHelper.getPagePreviousItemsLayouts(
                    imageInfoCache,
                    productSku,
                    layoutPageInfo
                )

                editInfo.deleteItem(item.editId)
                sourcePage.items.remove(item)

                // Applies the layouts computed before the removal; if their count differs from the
                // remaining items, setPageLayout resizes again.
                setPageLayout(sourcePage, layouts)

                return sourcePage
            }
            // Change layout of last picture in the page
            else if (!ProductHelper.isPortraitBookProduct(productSku)) {
                item.layout = emptySinglePageLayout
            }
        }

        ProductEditHelper.clearItemPhoto(item)
        return sourcePage
    }

    /**
     * Deletes every item of the side that holds itemId from editInfo, then rebuilds; if no side
     * holds it, only the rebuild happens.
     */
    fun deletePageByItemId(productSku: String, itemId: Long) {
        // Find page with item id to delete it later
        getPageByItemId(itemId)?.let {
            it.items.forEach { editInfo.deleteItem(it.editId) }
        }

        update(productSku)
    }

    /**
     * Moves each item of the source side within editInfo, then rebuilds the spreads from the new
     * order. Going right, items are taken last to first and each goes to the position currently
     * held by the target's last item; going left, they go first to last toward the target's first
     * item. Positions are read again on each pass because every moveItem shifts them.
     */
    fun movePage(productSku: String, fromPageIndex: Int, toPageIndex: Int) {
        val fromPage = getPageByIndex(fromPageIndex) ?: return
        val toPage = getPageByIndex(toPageIndex) ?: return

        // Move pages right
        if (fromPageIndex < toPageIndex) {
            // Iterate from last page item to first page item
            for (fromIndex in fromPage.items.size - 1 downTo 0) {
                val toIndex = ProductEditHelper.getItemPosition(editInfo, toPage.items.last())
                val fromIndexLocal = ProductEditHelper.getItemPosition(editInfo, fromPage.items[fromIndex])
                editInfo.moveItem(fromIndexLocal, toIndex)
            }
        } else {
            // Move pages left
            // Iterate from first page item to last page item
            for (fromIndex in fromPage.items.indices){
                val toIndex = ProductEditHelper.getItemPosition(editInfo, toPage.items.first())
                val fromIndexLocal = ProductEditHelper.getItemPosition(editInfo, fromPage.items[fromIndex])
                editInfo.moveItem(fromIndexLocal, toIndex)
            }
        }

        update(productSku)
    }

    /**
     * Changes only the photo source of destItem; its layout and message are left as they are.
     */
    fun updatePageItem(srcItemInfo: ProductImageSourceItem, destItem: ProductEditItem) {
        ProductEditHelper.modifyItemOriginalPhoto(
            destItem,
            srcItemInfo.originalPath,
            srcItemInfo.sourceId
        )
    }

    /**
     * Fills an existing slot if destItemInfo has one, re-deriving the single-page layout when it
     * is the only item on a non-cover side. Otherwise it creates a new item with the side's last
     * productSku and message and lays out the side with it added.
     */
    fun addPageItem(
        layoutCache: PhotobookLayoutCache,
        srcItemInfo: ProductImageSourceItem,
        destItemInfo: PhotobookItemInfo
    ) {
        destItemInfo.editItem?.let { destEditItem ->
            updatePageItem(srcItemInfo, destEditItem)

            if (!destItemInfo.isCover && destItemInfo.pageSide.items.size == 1) {
                // Single image on the page
                destEditItem.layout = PhotobookProductHelper.getSinglePageItemLayout(imageInfoCache,
                    layoutCache.productSku,
                    destEditItem
                )
            }

            return
        }

        val layoutPageInfo = PhotobookEditPageInfo(destItemInfo.pageSide).apply {
            nextItem = srcItemInfo
        }

        val destItem = destItemInfo.pageSide.items.last()

        val editItem = editInfo.createItem(srcItemInfo.sourceId, destItem.productSku,
            srcItemInfo.originalPath
        ).apply {
            message = destItem.message
        }

        // When the layout assignment fails, returns without rewriting editInfo.
        assignNextLayoutPageItems(layoutCache, layoutPageInfo, editItem)
            .takeIf { it } ?: return

        updateEditInfo()
    }

    /**
     * Takes the cross-side path only when the target is another side that can take one more
     * layout; otherwise the items are swapped. On the cross-side path the item either replaces a
     * target that is a lone item without a photo, or is added to the target's layout. The source
     * side is then laid out again without it, and editInfo is rewritten from the side lists.
     */
    fun movePageItem(
        layoutCache: PhotobookLayoutCache,
        srcItem: ProductEditItem,
        destItemInfo: PhotobookItemInfo
    ) {
        // Find page with item id to delete it later
        val sourcePage = getPageByItemId(srcItem.editId) ?: return
        val productSku = layoutCache.productSku

        // Move to different page and this page can contain more items
        if (sourcePage != destItemInfo.pageSide &&
            PhotobookProductHelper.isPageNextLayoutAvailable(productSku, destItemInfo.pageSide)
        ) {
            // Preserve srcItem message
            val srcItemMessage = srcItem.message

            // The target's last item supplies the message that is carried over in the replace
            // case.
            val destItem = destItemInfo.pageSide.items.last()

            // Replace destination page item with srcItem item or add srcItem to the page layout
            val addNewPageSide = if (destItemInfo.pageSide.items.size == 1 &&
                destItem.originalPath.isNullOrEmpty()
            ) {
                // Change layout when source page has more than 1 item
                if (sourcePage.items.size != 1) {
                    // An item coming from a multi-item side needs a single-page layout to fill a
                    // side on its own.
                    srcItem.layout = PhotobookProductHelper.getSinglePageItemLayout(imageInfoCache,
                        layoutCache.productSku,
                        srcItem
                    )

                    // Preserve destination page item message
                    srcItem.message = destItem.message
                }

                // srcItem should overwrite empty dest page item
                destItemInfo.pageSide.items.remove(destItem)
                // The empty target item leaves both the side and editInfo; srcItem takes its
                // place.
                editInfo.deleteItem(destItem.editId)
                destItemInfo.pageSide.items += srcItem
                false
            } else {
                true
            }

            if (addNewPageSide) {
                val layoutPageInfo = PhotobookEditPageInfo(destItemInfo.pageSide).apply {
                    setNextItem(srcItem)
                }

                assignNextLayoutPageItems(layoutCache, layoutPageInfo)
                    .takeIf { it } ?: return
            }

            // Marks srcItem as the item leaving the source side so that the helper works out the
            // layouts for what remains.
            val layoutPageInfo = PhotobookEditPageInfo(sourcePage).apply {
                previousItem = srcItem
            }

            val layouts = PhotobookProductHelper.getPagePreviousItemsLayouts(imageInfoCache,
                productSku,
                layoutPageInfo
            )
            var layoutItems: List<ProductEditItem?> = layoutPageInfo.previousLayoutItems

            // When items remain, the preview layout may ask for them to be reallocated, which can
            // replace the item order handed to the layouts.
            if (layoutItems.isNotEmpty()) {
                // Try to allocate previous items when item is removed from the page
                val previousPreviewLayout =
                    PhotobookProductHelper.getPagePreviousPreviewLayout(
                        imageInfoCache,
                        layoutCache,
                        layoutPageInfo
                    )

                if (PhotobookProductHelper.isAllocateLayoutItemsRequired(previousPreviewLayout)) {
                    // Replace layout related to new allocated items data
                    layoutItems = PhotobookProductHelper.allocateLayoutItems(
                        imageInfoCache,
                        previousPreviewLayout,
                        layoutItems,
                        layoutPageInfo.previousLayoutItemsPathUri
                    )
                }
            }

            // Clears the source list and refills it in place; getOrNull gives a null layout to any
            // item beyond the number of layouts.
            val updatedItems = sourcePage.items.also { it.clear() }
            layoutItems.mapIndexedTo(updatedItems) { pageItemIndex, item ->
                item!!.layout = layouts.getOrNull(pageItemIndex)
                item
            }

            // If the moved item was the only one, an empty placeholder keeps the source side from
            // being empty, because other methods call first() and last() on side items.
            if (updatedItems.isEmpty()) {
                updatedItems += createSinglePageEmptyEditItem(productSku).apply {
                    if (destItemInfo.pageSide.items.size > 1) {
                        message = srcItemMessage
                    }
                }
            }

            updateEditInfo()
        } else {
            // Move to same page or move to single item page
            swapPageItems(productSku, sourcePage, srcItem, destItemInfo)
        }
    }

    /**
     * Computes layouts and a preview for the side with its next item added, optionally reallocates
     * the items, and fills any null entry with defaultItem. It returns false without replacing the
     * side's list if a null entry has no default. Each item gets the side's former last message.
     * The side's list is swapped in only after all entries are resolved.
     */
    private fun assignNextLayoutPageItems(
        layoutCache: PhotobookLayoutCache,
        layoutPageInfo: PhotobookEditPageInfo,
        defaultItem: ProductEditItem? = null
    ): Boolean {

        val layouts = PhotobookProductHelper.getPageNextItemsLayouts(imageInfoCache,
            layoutCache.productSku,
            layoutPageInfo
        )

        val nextPreviewLayout =
            PhotobookProductHelper.getPageNextPreviewLayout(imageInfoCache,
                layoutCache,
                layoutPageInfo
            )

        val nextEditItems = layoutPageInfo.nextLayoutItems
        val layoutItems = if (PhotobookProductHelper.isAllocateLayoutItemsRequired(nextPreviewLayout)) {
            PhotobookProductHelper.allocateLayoutItems(
                imageInfoCache,
                nextPreviewLayout,
                nextEditItems,
                layoutPageInfo.nextLayoutItemsPathUri
            )
        } else nextEditItems

        val pageItems = mutableListOf<ProductEditItem>()
        val destItem = layoutPageInfo.items.last()

        layoutItems.forEachIndexed { index, item ->
            val layoutEditItem = item ?: defaultItem ?: return false

            pageItems += layoutEditItem.apply {
                layout = layouts[index]
                message = destItem.message
            }
        }

        layoutPageInfo.items.also { it.clear() }
            .addAll(pageItems)

        return true
    }

    /**
     * Swaps the two items in editInfo, then swaps their layouts unless both are single-page
     * layouts, turning "FULLPAGE" into null on the way. Messages and extra always swap, so they
     * stay with the slot rather than the photo. Needs destItemInfo.editItem to be non-null.
     */
    private fun swapPageItems(
        productSku: String,
        sourcePage: PhotobookEditPageSide,
        sourceItem: ProductEditItem,
        destItemInfo: PhotobookItemInfo
    ) {
        val destEditItem = destItemInfo.editItem!!

        val sourceItemIndex = editInfo.getItemPosition(sourceItem.editId)
        val destItemIndex = editInfo.getItemPosition(destEditItem.editId)
        editInfo.swapItems(sourceItemIndex, destItemIndex)

        val isSourceItemSingleLayout = ProductEditHelper.isSinglePageLayout(sourceItem.layout)
        val isDestItemSingleLayout = ProductEditHelper.isSinglePageLayout(destEditItem.layout)

        if (!isSourceItemSingleLayout || !isDestItemSingleLayout) {
            val sourceItemLayout = destEditItem.layout
            destEditItem.layout =
                if (sourceItem.layout == "FULLPAGE") null else sourceItem.layout
            sourceItem.layout =
                if (sourceItemLayout == "FULLPAGE") null else sourceItemLayout
        }

        val sourceItemMessage = destEditItem.message
        destEditItem.message = sourceItem.message
        sourceItem.message = sourceItemMessage

        val sourceItemExtra = destEditItem.extra
        destEditItem.extra = sourceItem.extra
        sourceItem.extra = sourceItemExtra

        updateSwapPageItems(productSku, sourcePage, sourceItem, destItemInfo)
    }

    /**
     * Swaps the items in the side lists too. If either one is not found there, rebuilds from
     * editInfo, which already has the swapped order.
     */
    private fun updateSwapPageItems(
        productSku: String,
        sourcePage: PhotobookEditPageSide,
        sourceItem: ProductEditItem,
        destItemInfo: PhotobookItemInfo
    ) {
        val sourceItemIndex = sourcePage.items.indexOf(sourceItem)
        val destItemIndex = destItemInfo.pageSide.items.indexOf(destItemInfo.editItem)

        if (sourceItemIndex == -1 || destItemIndex == -1) {
            update(productSku)
            return
        }

        val srcProductItem = sourcePage.items[sourceItemIndex]
        sourcePage.items[sourceItemIndex] = destItemInfo.pageSide.items[destItemIndex]
        destItemInfo.pageSide.items[destItemIndex] = srcProductItem
    }

    /**
     * Cuts each side down to its first item, with its photo cleared and the empty single-page
     * layout, and deletes the others from editInfo. Cover items keep their slots and lose only
     * their photos. Every side must have at least one item.
     */
    fun clearPages() {
        pagesItems.forEach { pages ->
            pages.pages.forEach { pageSide ->
                // Clear pages items
                pageSide.items.first().apply {
                    layout = emptySinglePageLayout
                }.also { firstItem ->
                    // Delete other pages items except first item
                    for (i in 1 until pageSide.items.size) {
                        editInfo.deleteItem(pageSide.items[i].editId)
                    }

                    ProductEditHelper.clearItemPhoto(firstItem)

                    // Remove all items except first
                    pageSide.items.clear()
                    pageSide.items.add(firstItem)
                }
            }
        }

        coverItem.items.forEach { coverItem ->
            ProductEditHelper.clearItemPhoto(coverItem)
        }

        updateEditInfo()
    }

    /**
     * Counts page sides, assuming the first spread has no left side. Example: spreads
     * (null,R),(L,R),(L,R) give 3*2-2=4, plus 1 for the last right page, so 5. The list must not
     * be empty.
     */
    private fun getPagesCount(): Int {
        var res = pagesItems.size * 2 - 2

        // Empty page item
        if (pagesItems.last().rightPage != null) {
            res++
        }

        return res
    }

    /**
     * The limit is checked only when a config is found. Example with a max of 20: 20 sides returns
     * null, 19 sides adds one side, and fewer sides add a full spread after fromPage, or at the
     * front when fromPage is null.
     */
    fun addPage(productSku: String, fromPage: PhotobookEditPages?): PhotobookEditPages? {
        val config = ProductInfoConfigService.getConfig(productSku)

        config?.let {
            val pagesCount = getPagesCount()

            val maxPagesCount = ProductHelper.getPhotobookMaxPagesCount(it)

            // Max pages limit is reached
            if (maxPagesCount <= pagesCount) {
                return null
            }

            // Two more pages exceed the limit, add a single page side
            if (maxPagesCount < pagesCount + 2) {
                return addNewPageSide(productSku, fromPage)
            }
        }

        val toPage = if (fromPage != null) {
                addNewPage(productSku, fromPage)
            } else addNewFirstPage(productSku)

        updateEditInfo()

        return toPage
    }

    /**
     * Inserts one empty item right after the last item of fromPage's last side, or at position 0
     * when there is none. If that item is not in editInfo, rebuilds and returns null. Otherwise
     * update regroups the sides and the spread that holds the new item is returned.
     */
    private fun addNewPageSide(
        productSku: String,
        fromPage: PhotobookEditPages?
    ): PhotobookEditPages? {

        val itemPosition = fromPage?.lastPage?.items?.last()?.editId
            ?.let { itemId ->
                editInfo.getItemPosition(itemId).takeIf { it != -1 }
                    ?.let { it + 1 } ?: run {
                    // Item is not found
                    update(productSku)
                    return null
                }
            } ?: 0

        val newItem = editInfo.addItem(itemPosition, null, productSku, null).apply {
            layout = emptySinglePageLayout
        }

        update(productSku)

        return pagesItems.find {
            it.contains(newItem.editId)
        }
    }

    /**
     * Fills the first spread's missing left side with an empty item and puts a new (null, empty)
     * spread in front. Example: (null,R0),(L1,R1) becomes (null,N),(N',R0),(L1,R1), so the first
     * spread still lacks a left side. pages must not be empty.
     */
    private fun addNewFirstPage(productSku: String): PhotobookEditPages {
        // Update first place
        pages[0] = PhotobookEditPages(
            PhotobookEditPageSide(mutableListOf(createSinglePageEmptyEditItem(productSku))),
            pages[0].rightPage
        )

        // Insert new
        return PhotobookEditPages(
            null,
            PhotobookEditPageSide(mutableListOf(createSinglePageEmptyEditItem(productSku)))
        ).also { newPage ->
            pages.add(0, newPage)
        }
    }

    /**
     * Inserts a spread of two empty sides right after fromPage. If fromPage is not found, rebuilds
     * and returns null.
     */
    private fun addNewPage(productSku: String, fromPage: PhotobookEditPages): PhotobookEditPages? {
        val fromIndex = pagesItems.indexOf(fromPage)
            .takeIf { it != -1 } ?: run {
            // Interrupt flow when provided sourcePage item could not be found
            update(productSku)
            return null
        }

        return PhotobookEditPages(
            PhotobookEditPageSide(mutableListOf(createSinglePageEmptyEditItem(productSku))),
            PhotobookEditPageSide(mutableListOf(createSinglePageEmptyEditItem(productSku)))
        ).also { newPage ->
            pages.add(fromIndex + 1, newPage)
        }
    }

    /**
     * Reads coverCount, so callers set coverCount first.
     */
    private fun defineCoverSku(productSku: String) =
        when {
            coverCount == 1 && productSku == "book_28x21_hard" -> "cover_landscape"
            else -> "cover"
        }

    /**
     * For the two listed products, an existing "cover" item's layout wins; otherwise the layout
     * comes from coverCount and any other count throws. All other products return null.
     */
    private fun defineCoverLayout(productSku: String): String? {
        return if (productSku == "book_21x28_soft" || productSku == "book_21x28_fineart") {
            // Try restore layout from selected items
            editInfo.items.find {
                it.productSku == "cover"
            }?.layout ?: when (coverCount) {
                1 -> "cover_1_big"
                4 -> "cover_4_square_out"
                6 -> "cover_6"
                else -> throw IllegalStateException("Unsupported portrait covers count: $coverCount")
            }
        } else {
            null
        }
    }

    /**
     * Creates an item with no photo source and the empty single-page layout. The page-adding
     * callers then run updateEditInfo to write the side lists back.
     */
    private fun createSinglePageEmptyEditItem(productSku: String): ProductEditItem {
        return editInfo.createItem(null, productSku, null).apply {
            layout = emptySinglePageLayout
        }
    }
}
