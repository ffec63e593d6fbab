/*
 * Assigns layout names to the cover and page items of a photobook edit so that the page count fits
 * the variant's limit. defineBookLayout picks a cover layout first and resizes the set of cover
 * items to match it. It then normalizes the page items so that each multi-photo layout covers a
 * full consecutive run. If there are still too many pages, it merges runs of pages into
 * multi-photo layouts, largest first. Layout names are written straight into the shared
 * ProductEditItem objects, and updatePageItemsLayout may also reorder editInfo by swapping items.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.LayoutEditPage
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import kotlin.math.ceil

/**
 * Returns the slot an item occupies within its multi-photo layout. It counts earlier items of the
 * same sku with the same layout and stops at the first same-sku item with another layout; items of
 * other skus are skipped. For a 3-slot layout with four such predecessors the result is 4 % 3 = 1.
 * Single-slot or unknown layouts give 0.
 */
fun getPageItemIndexInLayout(
    layoutsConfig: LayoutsConfig,
    list: ProductInfoList,
    itemPosition: Int,
): Int {
    val item = list[itemPosition]
    val itemLayout = item.layout
    val layoutItemsCount = layoutsConfig.getPageLayoutItemsCount(itemLayout)
    return if (layoutItemsCount > 1) {
        val sku = item.sku
        var index = 0
        // count the preceding items of the same sku sharing this layout
        for (position in itemPosition - 1 downTo 0) {
            val prevItem = list[position]
            if (prevItem.sku == sku) {
                if (prevItem.layout != itemLayout) {
                    break
                }
                index += 1
            }
        }
        index % layoutItemsCount
    } else {
        0
    }
}

fun defineBookLayout(config: ProductEditConfig, imageCache: ProductImageInfoCache, editInfo: ProductEditInfo) {
    defineCoverLayout(config, editInfo)
    definePagesLayout(config.layoutsConfig, imageCache, config.variantConfig, editInfo)
}

private fun defineCoverLayout(config: ProductEditConfig, editInfo: ProductEditInfo) {
    val coverSlots = ProductEditHelper.getCoverItemsCount(editInfo)
    if (coverSlots != 0) {
        var coverItems = editInfo.items.filter { it.sku.isCover && !it.isTemporary }.sortedBy { it.extra }
        val coverLayouts = config.layoutsConfig.getPages(LayoutPreviewType.COVER)
        // A single cover item with a pattern background first looks for a layout with zero slots;
        // otherwise, or when none matches, the layout is chosen by the slot count from
        // ProductEditHelper.
        val coverLayoutPage = if (coverItems.size == 1 && ProductEditHelper.isPatternBackground(coverItems.first().bgColor)) {
            getMatchedCoverLayoutPage(coverLayouts, coverItems, 0)
        } else {
            null
        } ?: run {
            getMatchedCoverLayoutPageOrDefault(coverLayouts, coverItems, coverSlots)
        }
        // A zero-slot layout still keeps one cover item. When the item count differs, the cover
        // set is rebuilt, using the landscape sku only for single-slot layouts of product types
        // that have one.
        val totalCount = coverLayoutPage.items.size.coerceAtLeast(1)
        if (coverItems.size != totalCount) {
            val sku = if ((coverLayoutPage.items.size == 1) && ProductHelper.isHasLandscapeCoverSku(config.productConfig.type)) "cover_landscape" else "cover"
            coverItems = ProductEditHelper.createCoverItems(editInfo, sku, totalCount, true)
        }
        coverItems.forEach {
            it.layout = coverLayoutPage.layout
        }
    }
}

/**
 * Returns the one layout with exactly total slots. With several, it prefers the layout of the item
 * whose extra is highest (from total down to 1), then any layout a cover item already uses; null
 * when nothing matches.
 */
private fun getMatchedCoverLayoutPage(coverLayouts: List<LayoutPreviewPage>, coverItems: List<ProductEditItem>, total: Int): LayoutPreviewPage? {
    var matchedLayouts = coverLayouts.filter { it.items.size == total }
    if (matchedLayouts.size == 1) {
        return matchedLayouts.first()
    } else if (matchedLayouts.isEmpty()) {
        return null
    }
    for (i in total downTo 1) {
        coverItems.firstOrNull { it.extra == i }?.let { item ->
            matchedLayouts.firstOrNull { it.layout == item.layout }?.let { return it }
        }
    }
    for (layout in matchedLayouts) {
        if (coverItems.any { it.layout == layout.layout }) {
            return layout
        }
    }
    return null
}

/**
 * first() throws on an empty list, so at least one cover layout must exist.
 */
private fun getMatchedCoverLayoutPageOrDefault(coverLayouts: List<LayoutPreviewPage>, coverItems: List<ProductEditItem>, total: Int): LayoutPreviewPage {
    return getMatchedCoverLayoutPage(coverLayouts, coverItems, total)
        ?: coverLayouts.firstOrNull { page -> coverItems.any { it.layout == page.layout } }
        ?: coverLayouts.firstOrNull { it.isDefault }
        ?: coverLayouts.first()
}

private fun definePagesLayout(layoutsConfig: LayoutsConfig, imageCache: ProductImageInfoCache, variantConfig: ProductVariantConfig, editInfo: ProductEditInfo) {
    val items = editInfo.items.filter { !ProductHelper.isProductCover(it.variantSku) }
    if (items.isEmpty()) {
        return
    }
    normalizePagesLayout(layoutsConfig, imageCache, items)
    val maxPages = ProductHelper.getPhotobookMaxPagesCount(layoutsConfig, variantConfig)
    if (items.size <= maxPages) {
        return
    }
    val layoutPreviewMaxPhotos = layoutsConfig.getProductLayoutMaxPreviewPagePhotosCount()
    // Example: 50 pages with a 20-page limit gives ceil(2.5) = 3 photos per page, capped by the
    // largest preview layout; the loop then tries 3-photo and then 2-photo merges.
    val pagesCountToExclude = (ceil(items.size.toDouble().div(maxPages)).toInt()).coerceAtMost(layoutPreviewMaxPhotos)
    for (photosInLayout in pagesCountToExclude downTo 1) {
        // Recounted on each pass because each merge lowers the page count.
        val pagesToReduce = ProductEditHelper.getPhotobookPagesCount(layoutsConfig, ProductInfoList.createInstance(editInfo)) - maxPages
        if (pagesToReduce <= 0) {
            return
        } else if (photosInLayout == 1) {
            break
        } else {
            defineMultiPhotoPagesLayout(layoutsConfig, imageCache, variantConfig.sku, editInfo, pagesToReduce, photosInLayout)
        }
    }
    // Reached when the merges leave the book over the limit; pagesToReduce here comes from the
    // original item count.
    forcePagesLayout(layoutsConfig, imageCache, variantConfig.sku, editInfo, items.size - maxPages, pagesCountToExclude)
}

/**
 * Collects runs of consecutive variant items that sit on a single-slot or unknown layout; an item
 * already on a multi-photo layout resets the run. Each full run becomes one page and saves
 * photosInLayout - 1 pages, e.g. 2 for three merged items. A shorter trailing run is left
 * unchanged.
 */
private fun defineMultiPhotoPagesLayout(layoutsConfig: LayoutsConfig, imageCache: ProductImageInfoCache, variantSku: String, editInfo: ProductEditInfo, pagesToReduce: Int, photosInLayout: Int) {
    val items = mutableListOf<ProductEditItem>()
    var reducedPages = 0
    for (index in 0 until editInfo.count) {
        val item = editInfo.getItem(index)
        if (item.variantSku == variantSku) {
            val itemLayout = layoutsConfig.getPage(LayoutPreviewType.PAGE, item.layout)
            if ((itemLayout == null) || (itemLayout.items.size <= 1)) {
                items.add(item)
                if (items.size >= photosInLayout) {
                    updatePageItemsLayout(layoutsConfig, imageCache, editInfo, items)

                    items.clear()
                    reducedPages += photosInLayout - 1

                    if ((pagesToReduce - reducedPages) <= 0) {
                        return
                    }
                }
            } else {
                items.clear()
            }
        }
    }
}

/**
 * When the found layout needs its items allocated to slots, allocateLayoutItems gives the item for
 * each slot. Each misplaced item is swapped with that one, both in editInfo and in the local list,
 * so later positions are checked against the updated order. All items then get the layout name, or
 * null when none was found.
 */
private fun updatePageItemsLayout(layoutsConfig: LayoutsConfig, imageCache: ProductImageInfoCache, editInfo: ProductEditInfo, items: MutableList<ProductEditItem>) {
    val editPage = LayoutEditPage(LayoutPreviewType.PAGE, items)
    val layoutPage = getSuitableLayoutPreviewPage(layoutsConfig, imageCache, editPage, 0)
    if (layoutPage != null && isAllocateLayoutItemsRequired(layoutPage)) {
        val allocatedItems = allocateLayoutItems(imageCache, layoutPage, items)
        for (i in items.indices) {
            val item = items[i]
            // Requires an allocated item for every index.
            val allocatedItem = allocatedItems[i]!!
            if (item != allocatedItem) {
                editInfo.swapItems(editInfo.items.indexOf(item), editInfo.items.indexOf(allocatedItem))
                val j = items.indexOf(allocatedItem)
                items[i] = allocatedItem
                items[j] = item
            }
        }
    }
    for (item in items) {
        item.layout = layoutPage?.layout
    }
}

/**
 * Unlike the pass above, this one groups every consecutive item of the variant regardless of its
 * layout, because items.add always returns true. Once pagesToReduce is reached the list is no
 * longer cleared, so it gathers all the remaining items. Any of those still on a multi-photo
 * layout get a layout chosen for them alone.
 */
private fun forcePagesLayout(layoutsConfig: LayoutsConfig, imageCache: ProductImageInfoCache, variantSku: String, editInfo: ProductEditInfo, pagesToReduce: Int, photosInLayout: Int) {
    val items = mutableListOf<ProductEditItem>()
    var reducedPages = 0
    for (index in 0 until editInfo.count) {
        val item = editInfo.getItem(index)
        if ((item.variantSku == variantSku) && (items.add(item)) && (items.size >= photosInLayout) && (reducedPages < pagesToReduce)) {
            updatePageItemsLayout(layoutsConfig, imageCache, editInfo, items)

            items.clear()
            reducedPages += photosInLayout - 1
        }
    }
    for (item in items) {
        val itemLayout = layoutsConfig.getPage(LayoutPreviewType.PAGE, item.layout)
        if ((itemLayout != null) && (itemLayout.items.size > 1)) {
            item.layout = getSuitableLayoutPreviewPageName(layoutsConfig, imageCache, item)
        }
    }
}

/**
 * i already points past the current item. A broken run makes only that item's layout recomputed.
 * If a layout needs more items than remain, the rest are recomputed and the pass ends: a 3-slot
 * layout at index 8 of 10 (9 + 2 > 10) redoes items 8 and 9. Valid runs are skipped whole.
 */
private fun normalizePagesLayout(layoutsConfig: LayoutsConfig, imageCache: ProductImageInfoCache, items: List<ProductEditItem>) {
    var i = 0
    while (i < items.size) {
        val item = items[i++]
        if (item.layout.isNullOrEmpty()) {
            // An empty layout is kept when the config has a page layout with an empty name.
            if (layoutsConfig.getPages(LayoutPreviewType.PAGE).none { it.layout.isNullOrEmpty() }) {
                item.layout = getSuitableLayoutPreviewPageName(layoutsConfig, imageCache, item)
            }
        } else {
            val layoutItemsCount = layoutsConfig.getPageLayoutItemsCount(item.layout)
            if (layoutItemsCount > 1) {
                if (i + layoutItemsCount - 1 > items.size) {
                    // the layout doesn't fit into the remaining pages
                    for (j in i - 1 until items.size) {
                        items[j].layout = getSuitableLayoutPreviewPageName(layoutsConfig, imageCache, items[j])
                    }
                    return
                }
                var incorrectLayout = false
                for (j in i until i + layoutItemsCount - 1) {
                    if (item.layout != items[j].layout) {
                        incorrectLayout = true
                        break
                    }
                }
                if (incorrectLayout) {
                    item.layout = getSuitableLayoutPreviewPageName(layoutsConfig, imageCache, item)
                } else {
                    i += layoutItemsCount - 1
                }
            }
        }
    }
}

/**
 * 0 for a name that matches no page layout, which callers treat as not multi-photo.
 */
private fun LayoutsConfig.getPageLayoutItemsCount(layout: String?): Int {
    return getPages(LayoutPreviewType.PAGE).firstOrNull { it.layout == layout }?.items?.size ?: 0
}
