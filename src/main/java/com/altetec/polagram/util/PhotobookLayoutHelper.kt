/*
 * Assigns and normalizes per-item layout strings in a photobook's edit info so its pages fit the
 * product's page limit, and works out an item's slot index within its page layout.
 * definePagesLayout drops cover items, normalizes layouts (portrait books by named layouts, others
 * by coordinate-style strings), then, while there are more pages than allowed, merges runs of
 * single-page items into multi-photo pages, trying larger photo counts first. If that is not
 * enough, forcePagesLayout groups items whatever their current layout. Both merge paths go through
 * updatePageItemsLayout, which may swap items inside the edit info and writes each item's layout
 * in place.
 */
@file:JvmName("PhotobookLayoutHelper")

package com.altetec.polagram.util

import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductInfoConfig

import kotlin.math.ceil

import org.apache.commons.lang3.StringUtils

/**
 * Portrait books count slots from named layouts; every other product reads the coordinate-style
 * layout strings.
 */
fun getItemIndexInLayout(
    productSku: String,
    itemInfoProvider: ItemInfoProvider,
    itemIndex: Int
): Int = if (ProductHelper.isPortraitBookProduct(productSku)) getPortraitItemIndexInLayout(itemInfoProvider, itemIndex) else getItemIndexInLayout(itemInfoProvider, itemIndex)

/**
 * Counts earlier items of the same sku back to the first one with a different layout, then wraps
 * by slot count. Items of other skus are skipped without ending the run. Example:
 * "page_3_landscape" with four same-sku predecessors sharing it gives 4 % 3 = 1.
 */
private fun getPortraitItemIndexInLayout(itemInfoProvider: ItemInfoProvider, itemIndex: Int): Int {
    val itemLayout = itemInfoProvider.getLayout(itemIndex)
    val maxItemsOnLayout = getPortraitMaxLayoutItems(itemLayout)

    // Also catches unrecognized layouts (0 slots), which would otherwise make the modulo below
    // divide by zero.
    if (maxItemsOnLayout <= 1) return 0

    var itemIndexInLayout = 0
    val sku = itemInfoProvider.getSku(itemIndex)

    // Count preceding items of the same product that share this layout
    for (index in itemIndex - 1 downTo 0) {
        if (itemInfoProvider.getSku(index) == sku) {
            if (itemInfoProvider.getLayout(index) != itemLayout) break
            itemIndexInLayout += 1
        }
    }

    return itemIndexInLayout % maxItemsOnLayout
}

/**
 * A null layout, a string that starts a page, or any unlisted string yields 0. The three
 * continuation strings walk back to the nearest earlier item with the same sku and add 1 to its
 * index. Items of other skus in between are ignored.
 */
private fun getItemIndexInLayout(itemInfoProvider: ItemInfoProvider, i: Int): Int {
    val layout = itemInfoProvider.getLayout(i) ?: return 0
    var layoutIndex = 0
    when (layout) {
        "",
        "FULLPAGE",
        "0.5:1.0:0.0:0.0",
        "1.0:0.5:0.0:0.0",
        "0.5:0.5:0.0:0.0" -> {
            layoutIndex = 0
        }
        "0.5:1.0:0.5:0.0" -> {
            layoutIndex = 1
        }
        "1.0:0.5:0.0:0.5" -> {
            // Example: "0.5:0.5:0.5:0.0" gives 1, a following "0.5:0.5:0.0:0.5" gives 1 + 1 = 2,
            // and a following "0.5:0.5:0.5:0.5" gives 3.
            var sIndex = i - 1
            val sku = itemInfoProvider.getSku(i)
            while (sku != itemInfoProvider.getSku(sIndex)) {
                sIndex -= 1
            }

            return getItemIndexInLayout(itemInfoProvider, sIndex) + 1
        }
        "0.5:0.5:0.0:0.5" -> {
            var sIndex = i - 1
            val sku = itemInfoProvider.getSku(i)
            while (sku != itemInfoProvider.getSku(sIndex)) {
                sIndex -= 1
            }

            return getItemIndexInLayout(itemInfoProvider, sIndex) + 1
        }
        "0.5:0.5:0.5:0.0" -> {
            layoutIndex = 1
        }
        "0.5:0.5:0.5:0.5" -> {
            var sIndex = i - 1
            val sku = itemInfoProvider.getSku(i)
            while (sku != itemInfoProvider.getSku(sIndex)) {
                sIndex -= 1
            }

            return getItemIndexInLayout(itemInfoProvider, sIndex) + 1
        }
    }

    return layoutIndex
}

fun definePagesLayout(
    imageInfoCache: ProductImageInfoCache,
    layoutCache: PhotobookLayoutCache,
    config: ProductInfoConfig,
    editInfo: ProductEditInfo
) {
    val editInfoItems: List<ProductEditItem> = editInfo.items
    val items = ArrayList<ProductEditItem>()

    // Covers are left out of the list but stay in editInfo. The later passes scan editInfo and
    // keep only items whose sku equals config.sku.
    editInfoItems.forEach { item ->
        if (!ProductHelper.isProductCover(item.productSku)) {
            items.add(item)
        }
    }

    // Stops here because normalizePagesLayout reads items[0] without checking.
    if (items.isEmpty()) {
        return
    }
    if (ProductHelper.isPortraitBookProduct(config.sku)) {
        normalizePortraitPagesLayout(imageInfoCache, config.sku, items)
    } else {
        normalizePagesLayout(imageInfoCache, config.sku, items)
    }

    val maxPagesCount = ProductHelper.getPhotobookMaxPagesCount(config)
    val itemsCount = items.size

    if (itemsCount <= maxPagesCount) {
        return
    }

    // Example: 50 items and a 20-page limit give ceil(2.5) = 3 photos per page, capped by the
    // sku's largest multi-photo layout.
    val initialPhotosCountPerPage = ceil(itemsCount.toDouble() / maxPagesCount).toInt().coerceAtMost(
        ProductHelper.getPhotobookPageMaxLayoutPhotosCount(config.sku)
    )

    // Populate product items into pages filling up layout with more photos if possible
    var photosCountPerPage = initialPhotosCountPerPage

    while (photosCountPerPage >= 1) {
        // Recomputed each pass because the previous pass rewrote layouts. The value is the number
        // of pages over the limit.
        val pagesCount = ProductEditHelper.getPhotobookPagesCount(config.sku, editInfo) - maxPagesCount

        if (pagesCount <= 0) {
            return
        }

        // A single photo per page merges nothing, so stop trying multi-photo layouts
        if (photosCountPerPage == 1) {
            break
        }

        defineMultiPhotoPagesLayout(
            imageInfoCache,
            layoutCache,
            config.sku,
            editInfo,
            pagesCount,
            photosCountPerPage
        )

        // If the loop finishes without returning, the forced pass receives the excess counted from
        // non-cover items and the initial photos-per-page, not the values from the last pass.
        photosCountPerPage -= 1
    }

    // If previous actions didn't give desired result,
    // let's force pages layout
    forcePagesLayout(
        imageInfoCache,
        layoutCache,
        config.sku,
        editInfo,
        items.size - maxPagesCount,
        initialPhotosCountPerPage
    )
}

/**
 * Scans editInfo in order, looking only at items of productSku. An item with a multi-page layout
 * empties the pending group, so only consecutive single-page items merge. Each full group saves
 * photosPerPage - 1 pages. Example: 5 excess pages and 3 photos per page means stopping after the
 * third group, since 6 >= 5.
 */
private fun defineMultiPhotoPagesLayout(
    imageInfoCache: ProductImageInfoCache,
    layoutCache: PhotobookLayoutCache,
    productSku: String?,
    productEditInfo: ProductEditInfo,
    pagesCount: Int,
    photosPerPage: Int
) {
    val pageItems = ArrayList<ProductEditItem>()
    var filledPages = 0
    // Read once. The swaps in updatePageItemsLayout reorder items but never change how many there
    // are.
    val itemsCount = productEditInfo.count
    var i = 0

    while (i < itemsCount) {
        val item = productEditInfo.getItem(i)

        if (item.productSku == productSku) {
            if (!ProductEditHelper.isSinglePageLayout(item.layout)) {
                pageItems.clear()
            } else {
                pageItems.add(item)

                if (pageItems.size >= photosPerPage) {
                    updatePageItemsLayout(imageInfoCache, layoutCache, productEditInfo, pageItems)
                    pageItems.clear()
                    filledPages += photosPerPage - 1

                    if (pagesCount - filledPages <= 0) {
                        return
                    }
                }
            }
        }

        i += 1
    }
}

private fun updatePageItemsLayout(
    imageInfoCache: ProductImageInfoCache,
    layoutCache: PhotobookLayoutCache,
    productEditInfo: ProductEditInfo,
    pageItems: MutableList<ProductEditItem>
) {
    // Chooses a preview layout for the whole group. Its slot layouts are assigned below in
    // pageItems order.
    var pagePreviewLayout = PhotobookProductHelper.getPageSuitablePreviewLayout(imageInfoCache, layoutCache, pageItems)

    // If the layout requires allocation, reorder the page items
    // so that each one lands in the slot picked for it
    if (PhotobookProductHelper.isAllocateLayoutItemsRequired(pagePreviewLayout)) {
        val imagesFiles = ArrayList<String>()

        pageItems.forEach { item ->
            imagesFiles.add(item.pathUri)
        }

        val layoutItems = PhotobookProductHelper.allocateLayoutItems(
            imageInfoCache,
            pagePreviewLayout,
            pageItems,
            imagesFiles
        )
        val itemsCount = pageItems.size

        // Keeps editInfo and pageItems in the same order, so the item the allocation picked for
        // slot i ends up at position i in both. Example: pageItems [A, B] with allocation [B, A]
        // swaps once at i = 0. At i = 1 the two match.
        for (i in 0 until itemsCount) {
            val pageItem = pageItems[i]
            // Every slot up to the group size must have an allocated item.
            val layoutItem = layoutItems[i]!!

            if (pageItem != layoutItem) {
                productEditInfo.swapItems(
                    productEditInfo.items.indexOf(pageItem),
                    productEditInfo.items.indexOf(layoutItem)
                )

                val layoutItemIndex = pageItems.indexOf(layoutItem)
                pageItems[i] = layoutItem
                pageItems[layoutItemIndex] = pageItem
            }
        }
    }

    val pageLayouts = PhotobookProductHelper.getPageItemsLayouts(pagePreviewLayout)
    val itemsCount = pageItems.size

    for (i in 0 until itemsCount) {
        // Assumes the preview layout provides at least one layout string per page item.
        pageItems[i].layout = pageLayouts[i]
    }
}

/**
 * Groups every item of productSku into chunks of photosPerPage, whatever its current layout, until
 * the saved pages reach pagesCount. Items after that only accumulate. Example: 4 excess pages at 3
 * per page means two groups are merged, saving 2 pages each.
 */
private fun forcePagesLayout(
    imageInfoCache: ProductImageInfoCache,
    layoutCache: PhotobookLayoutCache,
    productSku: String?,
    productEditInfo: ProductEditInfo,
    pagesCount: Int,
    photosPerPage: Int
) {
    val pageItems = ArrayList<ProductEditItem>()
    var filledPages = 0
    val itemsCount = productEditInfo.count
    var i = 0

    while (i < itemsCount) {
        val item = productEditInfo.getItem(i)

        if (item.productSku == productSku) {
            pageItems.add(item)

            if (pageItems.size >= photosPerPage && filledPages < pagesCount) {
                updatePageItemsLayout(imageInfoCache, layoutCache, productEditInfo, pageItems)
                pageItems.clear()
                filledPages += photosPerPage - 1
            }
        }

        i += 1
    }

    // Holds the last incomplete chunk plus every item after the limit was reached. Any of these
    // still in a multi-page layout is reset to a single-page layout.
    pageItems.forEach { item ->
        if (!ProductEditHelper.isSinglePageLayout(item.layout)) {
            item.layout = PhotobookProductHelper.getSinglePageItemLayout(imageInfoCache, productSku, item)
        }
    }
}

/**
 * A multi-slot layout is kept only when the next maxItems - 1 items carry exactly the same string.
 * The whole group is then skipped. Otherwise only the first item is reset, and scanning resumes at
 * the next item. Empty layouts get a single-page layout, and unrecognized ones (0 slots) are left
 * unchanged.
 */
private fun normalizePortraitPagesLayout(
    cache: ProductImageInfoCache,
    productSku: String?,
    items: MutableList<ProductEditItem>
) {
    var i = 0

    while (i < items.size) {
        val item = items[i]
        var numberOfItems = i + 1

        if (!item.layout.isNullOrEmpty()) {
            val maxItems = getPortraitMaxLayoutItems(item.layout)

            if (maxItems > 1) {
                // True when positions i through i + maxItems - 1 all exist. Example: in 4 items, a
                // 3-slot layout at i = 2 fails, so items 2 and 3 are reset and the scan ends.
                if (numberOfItems + maxItems - 1 <= items.size) {
                    var layoutHasSameItems = true

                    for (j in numberOfItems until numberOfItems + maxItems - 1) {
                        if (item.layout != items[j].layout) {
                            layoutHasSameItems = false
                            break
                        }
                    }

                    if (layoutHasSameItems) {
                        // Makes the next iteration start right after the kept group.
                        numberOfItems += maxItems - 1
                    } else {
                        item.layout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, items[i])
                    }
                } else {
                    // Not enough items left to fill the layout, fall back to single page layouts
                    var j = i

                    while (j < items.size) {
                        items[j].layout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, items[j])
                        j += 1
                    }

                    break
                }
            }
        } else {
            item.layout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, items[i])
        }

        i = numberOfItems
    }
}

private fun normalizePagesLayout(
    cache: ProductImageInfoCache,
    productSku: String?,
    items: MutableList<ProductEditItem>
) {
    // The first page cannot continue an earlier one.
    if (!isFirstPageLayout(items[0].layout)) {
        items[0].layout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, items[0])
    }

    var prevItemLayout: String? = null
    // Each item is checked against the layout its predecessor ended up with after normalization,
    // so a fix carries forward.
    items.forEach { item ->
        if (ProductEditHelper.isSinglePageLayout(prevItemLayout)) {
            normalizeStartPageItemLayout(cache, productSku, item)
        } else {
            normalizeMultiPhotoPageLayout(item, prevItemLayout)
        }
        prevItemLayout = item.layout
    }

    // A final item that opens a multi-photo page has no followers, so it is reset to a single-page
    // layout.
    if (isFirstMultiPageLayout(prevItemLayout)) {
        val lastItemIndex = items.size - 1
        items[lastItemIndex].layout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, items[lastItemIndex])
    }
}

private fun normalizeStartPageItemLayout(
    cache: ProductImageInfoCache,
    productSku: String?,
    item: ProductEditItem
) {
    // An item starting a page must sit in the first cell of its layout,
    // otherwise it falls back to the single page layout
    val singleItemLayout = PhotobookProductHelper.getSinglePageItemLayout(cache, productSku, item)

    if (item.layout.isNullOrEmpty() && !singleItemLayout.isNullOrEmpty()) {
        item.layout = singleItemLayout
        return
    }

    // Slot 0 of the item's layout must sit at column 0 and row 0 for the item to open a page.
    val layoutPreviewSpan = PhotobookProductHelper.parseItemLayout(productSku, item.layout, 0)
    if (layoutPreviewSpan.columnIndex > 0 || layoutPreviewSpan.rowIndex > 0) {
        item.layout = singleItemLayout
    }
}

/**
 * For each layout that leaves a page open, only certain strings may follow. A follower is either
 * forced to the expected continuation or, when it does not open a new page, cleared to null.
 * Example: after "0.5:1.0:0.0:0.0", anything other than "0.5:0.5:0.5:0.0" becomes
 * "0.5:1.0:0.5:0.0". Unlisted previous layouts leave the item unchanged.
 */
private fun normalizeMultiPhotoPageLayout(item: ProductEditItem, prevItemLayout: String?) {
    when (prevItemLayout ?: return) {
        "1.0:0.5:0.0:0.5" -> if (!isFirstPageLayout(item.layout)) {
            item.layout = null
        }
        "1.0:0.5:0.0:0.0" -> if (item.layout != "0.5:0.5:0.0:0.5") {
            item.layout = "1.0:0.5:0.0:0.5"
        }
        "0.5:1.0:0.5:0.0" -> if (item.layout != "0.5:0.5:0.0:0.5" && !isFirstPageLayout(item.layout)) {
            item.layout = null
        }
        "0.5:0.5:0.5:0.5" -> if (!isFirstPageLayout(item.layout)) {
            item.layout = null
        }
        "0.5:1.0:0.0:0.0" -> if (item.layout != "0.5:0.5:0.5:0.0") {
            item.layout = "0.5:1.0:0.5:0.0"
        }
        "0.5:0.5:0.0:0.0" -> if (item.layout != "0.5:1.0:0.5:0.0") {
            item.layout = "0.5:0.5:0.5:0.0"
        }
        "0.5:0.5:0.0:0.5" -> if (item.layout != "0.5:0.5:0.5:0.5" && !isFirstPageLayout(item.layout)) {
            item.layout = null
        }
        "0.5:0.5:0.5:0.0" -> if (item.layout != "1.0:0.5:0.0:0.5") {
            item.layout = "0.5:0.5:0.0:0.5"
        }
    }
}

/**
 * Slot counts for named portrait layouts. Null and empty count as one slot, and unknown names
 * count as 0, which callers treat as no grouping.
 */
private fun getPortraitMaxLayoutItems(layout: String?): Int {
    return when (layout) {
        "page_1_square", "page_1_landscape", "page_1_portrait", "page_1_big", "", null -> 1
        "page_2_landscape", "page_2_portrait", "page_2_square" -> 2
        "page_3_landscape_big", "page_3_original", "page_3_landscape" -> 3
        else -> 0
    }
}

/**
 * True for layouts that can start a page: single-page layouts or the first cell of a multi-photo
 * one.
 */
private fun isFirstPageLayout(layout: String?): Boolean {
    return ProductEditHelper.isSinglePageLayout(layout) || isFirstMultiPageLayout(layout)
}

/**
 * Matches the three strings that open a multi-photo page. A null layout never matches.
 */
private fun isFirstMultiPageLayout(layout: String?): Boolean {
    return layout != null && StringUtils.equalsAny(layout,
        "0.5:1.0:0.0:0.0",
        "1.0:0.5:0.0:0.0",
        "0.5:0.5:0.0:0.0"
    )
}
