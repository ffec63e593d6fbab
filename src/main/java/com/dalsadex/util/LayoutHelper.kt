/*
 * Picks layout preview pages from a LayoutsConfig for product pages and covers. It chooses by
 * stored layout name and background colour, by default rules, by photo count, or by image content
 * through a ProductImageInfoCache. Each choice starts from getPages(type) and narrows the list
 * step by step; a step that would leave nothing keeps the wider list. Size-based choices compare a
 * page's slot count with an edit page's photo count using the LAYOUT_SIZE_MATCH values. The
 * JvmName top-level functions expose these extensions to Java with the config as the first
 * argument.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.LayoutEditPage
import com.dalsadex.data.domain.LayoutPage
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditInfo

/**
 * These are the results of comparing a preview page's item count with an edit page's item count:
 * PREVIOUS means the page has fewer slots, EXACT the same number, NEXT more.
 */
const val LAYOUT_SIZE_MATCH_PREVIOUS = -1
const val LAYOUT_SIZE_MATCH_EXACT = 0
const val LAYOUT_SIZE_MATCH_NEXT = 1

fun LayoutsConfig.getDefaultProductLayoutPreviewPage(type: LayoutPreviewType = LayoutPreviewType.PAGE): LayoutPreviewPage? {
    val previewPages = getPages(type)
    // Disabled pages are used only when no page of the type is enabled, and sorting puts the
    // layouts with the fewest photos first.
    val allowedPages = previewPages.filter { it.isEnabled }.ifEmpty { previewPages }.sortedBy { it.items.size }

    if (allowedPages.size <= 1) return allowedPages.firstOrNull()

    // PAGE takes the smallest photo count and other types the largest; e.g. PAGE counts 1, 2, 4
    // give 1, while COVER counts 0, 1 give 1.
    val layoutSize = (if (type == LayoutPreviewType.PAGE) allowedPages.first() else allowedPages.last()).items.size
    // Among the pages with that count, isDefault pages win if there are any.
    val pagesWithSameSize = allowedPages.filter { it.items.size == layoutSize }.let { layouts ->
        layouts.filter { it.isDefault }.ifEmpty { layouts }
    }

    // A page without a layout name is preferred. The list cannot be empty here, because layoutSize
    // came from one of its pages.
    return pagesWithSameSize.firstOrNull { it.layout == null } ?: pagesWithSameSize.first()
}

fun LayoutsConfig.getProductLayoutMaxPreviewPagePhotosCount(type: LayoutPreviewType = LayoutPreviewType.PAGE): Int {
    // Only enabled pages are counted; the result is 0 when none are enabled or the type has no
    // pages.
    return getPages(type).filter { it.isEnabled }.maxByOrNull { it.items.size }?.items?.size ?: 0
}

fun LayoutsConfig.getProductLayoutPreview(type: LayoutPreviewType, layout: String?, colorName: String?): LayoutPreview {
    // When nothing matches the layout name, this falls back to the type's default page, else its
    // first page; an empty page list makes first() throw NoSuchElementException.
    val previewPage = getProductLayoutPreviewPage(type, layout, colorName)
        ?: getPages(type).let { pages -> pages.find { it.isDefault } ?: pages.first() }

    return LayoutPreview.createInstance(type == LayoutPreviewType.COVER, previewPage)
}

fun LayoutsConfig.getProductLayoutPreviewPage(page: LayoutPage): LayoutPreviewPage {
    // The lookup by stored layout name and background colour comes first; if it finds nothing, a
    // page with the same photo count is used.
    return getProductLayoutPreviewPage(type = page.layoutType, layout = page.layoutName, colorName = page.bgColor)
        ?: findLayoutPreviewPage(pages = getPages(page.layoutType), size = page.layoutSize)!!
}

fun LayoutsConfig.getProductLayoutPreviewPage(type: LayoutPreviewType, layout: String?, colorName: String?): LayoutPreviewPage? {
    var pages = findLayoutPreviewPages(pages = getPages(type), layout = layout)

    // Narrowing happens only for pattern backgrounds, as judged by
    // ProductEditHelper.isPatternBackground, and only while several candidates remain. It first
    // keeps pages with no photo slots, then the page whose id equals colorName.
    if (pages.size > 1 && ProductEditHelper.isPatternBackground(colorName)) {
        pages = pages.filter { it.items.isEmpty() }.ifEmpty { pages }
        if (pages.size > 1) pages = pages.filter { it.id == colorName }.ifEmpty { pages }
    }

    // Enabled pages win; the result is null only when no page matched the layout name.
    return pages.find { it.isEnabled } ?: pages.firstOrNull()
}

private fun findLayoutPreviewPages(pages: List<LayoutPreviewPage>, layout: String?): List<LayoutPreviewPage> {
    // A null or empty name matches pages whose layout is null or empty, so null and "" are treated
    // alike.
    return if (layout.isNullOrEmpty()) pages.filter { it.layout.isNullOrEmpty() } else pages.filter { it.layout == layout }
}

private fun findLayoutPreviewPage(pages: List<LayoutPreviewPage>, size: Int): LayoutPreviewPage? {
    // If no page has the wanted count, all pages are considered; e.g. size 3 with counts 2 and 4
    // keeps both. An empty list makes first() throw.
    val sizePages = pages.filter { it.items.size == size }.ifEmpty { pages }
    return if (sizePages.size == 1) sizePages.first() else sizePages.find { it.isDefault } ?: sizePages.first()
}

fun LayoutPreviewPage.createRotatedLayoutPreviewPage(): LayoutPreviewPage {
    // Each span goes into a matrix of the page's size, so rotation moves positions and sizes
    // together. Landscape pages turn right and others turn left, and the new page gets
    // size.rotated().
    val matrix = LayoutMatrix<LayoutPreviewPageSpan>(size)
    items.forEach { matrix.add(it.position, it.size, it) }
    if (size.isLandscape) matrix.rotateRight() else matrix.rotateLeft()
    val entries = matrix.entries.map { LayoutPreviewPageSpan(it.pos, it.size) }

    val rotatedTitles = if (!titles.isNullOrEmpty()) {
        val titleMatrix = LayoutMatrix<LayoutPreviewPageTitle>(size)
        // Here the rotation call comes before the titles are added. Each title is rebuilt from its
        // entry's pos and size plus the matrix rotation value, and data is non-null because every
        // entry was added with a title.
        if (size.isLandscape) titleMatrix.rotateRight() else titleMatrix.rotateLeft()
        titles?.forEach { titleMatrix.add(it.position, it.size, it) }
        titleMatrix.entries.map {
            val title = it.data!!
            LayoutPreviewPageTitle(title.type, title.align, it.pos, it.size, titleMatrix.rotation, title.textLimit)
        }
    } else null

    // Id, type, layout name, background decoration and the enabled flag are copied unchanged.
    return LayoutPreviewPage(
        type = type,
        id = id,
        items = entries,
        layoutValue = layout,
        size = size.rotated(),
        titles = rotatedTitles,
        backgroundDecorationUrl = backgroundDecorationUrl,
        enabled = isEnabled,
    )
}
fun LayoutsConfig.isNextSizeLayoutPreviewAvailable(layoutPage: LayoutPage): Boolean {
    // This uses the maximum for the PAGE type whatever layoutPage's type is; e.g. a 2-photo page
    // with an enabled 4-slot layout gives true, and a 4-photo page gives false.
    val layoutSize = getProductLayoutMaxPreviewPagePhotosCount()

    return layoutPage.layoutSize < layoutSize
}

fun LayoutsConfig.getSuitableLayoutPreviewPageName(
    cache: ProductImageInfoCache,
    item: ProductEditItem,
): String? {
    val type = if (item.sku.isCover) LayoutPreviewType.COVER else LayoutPreviewType.PAGE
    // The item is wrapped as a one-item edit page, so only enabled layouts of the item's type with
    // exactly one slot qualify. The result is the chosen page's layout name, which may be null.
    return getSuitableLayoutPreviewPage(cache, LayoutEditPage(type, listOf(item)), LAYOUT_SIZE_MATCH_EXACT)?.layout
}

fun LayoutsConfig.getSuitableLayoutPreviewPage(
    cache: ProductImageInfoCache,
    type: LayoutPreviewType,
    items: List<LayoutEditPage.LayoutEditItem>,
): LayoutPreviewPage? {
    val pages = getPages(type)
    // Candidates are enabled pages with exactly as many slots as there are items; with zero or one
    // candidate the image cache is not consulted.
    val sameSizePages = pages.filter { it.isEnabled && it.items.size == items.size }

    return if (sameSizePages.size <= 1) sameSizePages.firstOrNull()
    else cache.getSuitableLayoutPreviewPage(sameSizePages, items)
}

fun LayoutsConfig.getSuitableLayoutPreviewPage(
    cache: ProductImageInfoCache,
    page: LayoutEditPage,
    sizeMatch: Int,
): LayoutPreviewPage? {
    return getSizeMatchedLayoutPreviewPages(page, sizeMatch).let {
        // No candidate gives null. The cache is asked only when several pages remain, and it gets
        // the items page.getItems returns for the first candidate.
        val layout = it.firstOrNull() ?: return@let null
        if (it.size == 1) layout else
            cache.getSuitableLayoutPreviewPage(it, page.getItems(layout))
    }
}

private fun ProductImageInfoCache.getSuitableLayoutPreviewPage(pages: List<LayoutPreviewPage>, items: List<LayoutEditPage.LayoutEditItem>): LayoutPreviewPage? {
    // The items' pathUri values are resolved through the cache and matched by
    // findBestMatchedLayoutPreviews. Among the best matches a default page wins, else the first,
    // and an empty result makes first() throw.
    return pages.findBestMatchedLayoutPreviews(retrievePathArray(items.map { it.pathUri })).let {
        it.find { it.isDefault } ?: it.first()
    }
}

private fun LayoutsConfig.getSizeMatchedLayoutPreviewPages(
    page: LayoutEditPage,
    sizeMatch: Int,
): List<LayoutPreviewPage> {
    val size = page.items.size
    val pages = getPages(page.layoutType)
    // Int.compareTo gives -1, 0 or 1 here, and that value is matched directly against sizeMatch.
    val minMaxSizePages = pages.filter { it.isEnabled && it.items.size.compareTo(size) == sizeMatch }

    // For next/previous matches keep only the pages with the nearest photo count
    return when {
        sizeMatch == LAYOUT_SIZE_MATCH_EXACT || minMaxSizePages.size <= 1 -> minMaxSizePages
        // E.g. an edit page with 2 photos and enabled pages of 1, 3, 3 and 4 slots: NEXT keeps 3,
        // 3, 4, then the two 3-slot pages; PREVIOUS keeps only the 1-slot page.
        sizeMatch == LAYOUT_SIZE_MATCH_NEXT -> minMaxSizePages.minOf { it.items.size }.let { minSize -> minMaxSizePages.filter { it.items.size == minSize } }
        else -> minMaxSizePages.maxOf { it.items.size }.let { maxSize -> minMaxSizePages.filter { it.items.size == maxSize } }
    }
}

/**
 * Each wrapper lets Java call an extension as a static method with the config first; wrappers that
 * share a JvmName are overloads told apart by their parameter lists.
 */
@JvmName("getProductLayoutPreviewPageOf")
fun getProductLayoutPreviewPage(config: LayoutsConfig, page: LayoutPage): LayoutPreviewPage =
    config.getProductLayoutPreviewPage(page)

@JvmName("getProductLayoutPreviewPageOf")
fun getProductLayoutPreviewPage(config: LayoutsConfig, type: LayoutPreviewType, layout: String?, colorName: String?): LayoutPreviewPage? =
    config.getProductLayoutPreviewPage(type, layout, colorName)

@JvmName("getDefaultProductLayoutPreviewPageOf")
fun getDefaultProductLayoutPreviewPage(config: LayoutsConfig, type: LayoutPreviewType = LayoutPreviewType.PAGE): LayoutPreviewPage? =
    config.getDefaultProductLayoutPreviewPage(type)

@JvmName("getProductLayoutMaxPreviewPagePhotosCountOf")
fun getProductLayoutMaxPreviewPagePhotosCount(config: LayoutsConfig, type: LayoutPreviewType = LayoutPreviewType.PAGE): Int =
    config.getProductLayoutMaxPreviewPagePhotosCount(type)

@JvmName("isNextSizeLayoutPreviewAvailableOf")
fun isNextSizeLayoutPreviewAvailable(config: LayoutsConfig, layoutPage: LayoutPage): Boolean =
    config.isNextSizeLayoutPreviewAvailable(layoutPage)

@JvmName("getSuitableLayoutPreviewPageNameOf")
fun getSuitableLayoutPreviewPageName(layoutsConfig: LayoutsConfig, imageInfoCache: ProductImageInfoCache, editItem: ProductEditItem): String? =
    layoutsConfig.getSuitableLayoutPreviewPageName(imageInfoCache, editItem)

@JvmName("getSuitableLayoutPreviewPageOf")
fun getSuitableLayoutPreviewPage(
    config: LayoutsConfig,
    imageInfoCache: ProductImageInfoCache,
    type: LayoutPreviewType,
    items: List<LayoutEditPage.LayoutEditItem>,
): LayoutPreviewPage? = config.getSuitableLayoutPreviewPage(imageInfoCache, type, items)

/**
 * preferredImagesExpansionCount is one of the LAYOUT_SIZE_MATCH values: the photo count of the
 * wanted layout compared with the page's.
 */
@JvmName("getSuitableLayoutPreviewPageOf")
fun getSuitableLayoutPreviewPage(
    config: LayoutsConfig,
    imageInfoCache: ProductImageInfoCache,
    arrangedLayoutPage: LayoutEditPage,
    preferredImagesExpansionCount: Int,
): LayoutPreviewPage? = config.getSuitableLayoutPreviewPage(imageInfoCache, arrangedLayoutPage, preferredImagesExpansionCount)

/**
 * This forwards to the getProductEditPageSides extension on LayoutsConfig.
 */
@JvmName("getProductEditPageSidesOf")
fun getProductEditPageSides(config: LayoutsConfig, product: ProductEditInfo): List<CreatorPageSide> =
    config.getProductEditPageSides(product)
