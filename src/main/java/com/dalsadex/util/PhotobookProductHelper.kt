/*
 * Builds string ids for photobook layout previews, reorders a page's photos to suit its layout
 * slots, and lists the layouts offered for covers and page spreads. An id joins one part per page
 * with '-'. A null page gives "EMPTY", the same id as the placeholder used for an empty side, so
 * ids built from pages and from preview pages can be compared. Layout lists come from the config
 * and are limited to enabled layouts unless none is enabled.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.LayoutEditPage
import com.dalsadex.data.domain.LayoutPage
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.fragment.MessageLayoutPreviewSpec

private val LAYOUT_PREVIEW_PAGES_DIVIDER = '-'
private val LAYOUT_PREVIEW_ID_EMPTY_PAGE = "EMPTY"

fun getLayoutPreviewId(config: LayoutsConfig, pages: List<LayoutPage?>): String {
    val builder = StringBuilder(32)
    for ( p in pages ) {
        builder.append(getLayoutPreviewId(config, p))
        builder.append(LAYOUT_PREVIEW_PAGES_DIVIDER)
    }
    // Drops the trailing divider, so pages with ids A and B give "A-B". The list must not be
    // empty, because an empty list makes this setLength(-1), which throws.
    builder.setLength(builder.length - 1)
    return builder.toString()
}

private fun getLayoutPreviewId(config: LayoutsConfig, page: LayoutPage?): String {
    if ( page == null ) return LAYOUT_PREVIEW_ID_EMPTY_PAGE
    return getProductLayoutPreviewPage(config, page).id
}

fun getLayoutPreviewPagesId(pages: Array<LayoutPreviewPage>): String {
    val builder = StringBuilder(32)
    for ( p in pages ) {
        builder.append(p.id)
        builder.append(LAYOUT_PREVIEW_PAGES_DIVIDER)
    }
    // Uses the same format as the page-based id, so preview pages with ids A and EMPTY give
    // "A-EMPTY".
    builder.setLength(builder.length - 1)
    return builder.toString()
}

fun isAllocateLayoutItemsRequired(layoutPreviewPage: LayoutPreviewPage): Boolean {
    if ( layoutPreviewPage.items.size <= 1 ) return false
    // Compares whole slot sizes, not orientation: slots of 2x3 and 3x2 give two distinct sizes and
    // return true, while two 2x3 slots give false.
    val sets = layoutPreviewPage.items.mapTo(mutableSetOf()) { it.size }
    return sets.size > 1
}

fun allocateLayoutItems(
    productCache: ProductImageInfoCache,
    layoutPreviewPage: LayoutPreviewPage, photosList: List<ProductEditItem>
): List<ProductEditItem?> {
    return allocateLayoutItems(
        productCache,
        layoutPreviewPage,
        LayoutEditPage(LayoutPreviewType.PAGE, photosList)
    ).map { it.item }
}

// Matches photo orientation to each layout slot; leftover photos fill the slots left empty
fun allocateLayoutItems(
    productCache: ProductImageInfoCache,
    layoutPreviewPage: LayoutPreviewPage, editPage: LayoutEditPage
): List<LayoutEditPage.LayoutEditItem> {
    val editItems = editPage.getItems(layoutPreviewPage)
    val photosUris = editItems.map { it.pathUri }
    val photosInfo = productCache.retrievePathArray(photosUris)
    // When all photos share one orientation, reordering cannot help any slot, so the original
    // order is returned.
    if ( photosInfo.getPortraitCount() == 0 || photosInfo.getLandscapeCount() == 0 ) {
        return editItems
    }

    val photosList = editItems.toMutableList()
    // URIs are removed in step with photos, so an index found here always points to the same photo
    // in photosList.
    val photosUrisList = photosUris.toMutableList()
    val photosNewOrderedList = mutableListOf<LayoutEditPage.LayoutEditItem>()

    for ( item in layoutPreviewPage.items ) {
        val isLandscape = item.size.width > item.size.height
        val orderedIndex = photosUrisList.indexOfFirst {
            // A photo with no cached info matches neither orientation.
            productCache.retrieve(it)?.isLandscape == isLandscape
        }
        if ( orderedIndex >= 0 ) {
            photosNewOrderedList.add(photosList.removeAt(orderedIndex))
            photosUrisList.removeAt(orderedIndex)
        } else {
            // A slot with no photo of its orientation left gets an empty item, which the next loop
            // may fill.
            photosNewOrderedList.add(LayoutEditPage.LayoutEditItem())
        }
    }

    for ( i in photosNewOrderedList.indices ) {
        if ( photosNewOrderedList[i].isEmpty ) {
            // For example, slots landscape, portrait, landscape with photos P1, L1, P2 give L1,
            // then P1, then an empty slot that takes P2. Once the leftover photos run out, any
            // remaining empty slots stay empty, and photos left over after every slot is filled
            // are not returned.
            photosNewOrderedList[i] = photosList.removeFirstOrNull() ?: break
        }
    }

    return photosNewOrderedList
}

fun getBookLayoutPreviews(config: LayoutsConfig, type: LayoutPreviewType): List<LayoutPreview> {
    return getEnabledLayoutPreviews(config, type)
        .map { LayoutPreview.createInstance(type == LayoutPreviewType.COVER, arrayOf(it)) }
}

fun <T : LayoutPage> getBookPageLayoutPreviews(config: LayoutsConfig, leftPage: T?, rightPage: T?): List<LayoutPreview> {
    // A side with no page or no items counts as size 0 and gets the single EMPTY placeholder.
    val leftLayouts = getPageSidePreviewLayouts(config,leftPage?.items?.size ?: 0)
    val rightLayouts = getPageSidePreviewLayouts(config,rightPage?.items?.size ?: 0)
    val list = mutableListOf<LayoutPreview>()
    // Pairs every left layout with every right layout, so 2 left and 3 right give 6 spreads.
    for ( l in leftLayouts ) for ( r in rightLayouts ) {
        list.add(LayoutPreview.createInstance(false, arrayOf(l, r)))
    }
    return list
}

fun getPageSidePreviewLayouts(config: LayoutsConfig, size: Int): List<LayoutPreviewPage> {
    val type = LayoutPreviewType.PAGE
    val layouts = getEnabledLayoutPreviews(config, type)
    if ( size == 0 ) {
        // The placeholder takes its size from the first layout. The config must hold at least one
        // page layout, or first() throws.
        return listOf(LayoutPreviewPage(type, LAYOUT_PREVIEW_ID_EMPTY_PAGE, listOf(), "",
            layouts.first().size))
    }
    // Offers only layouts with exactly as many slots as the page has items.
    return layouts.filter { it.items.size == size }
}

private fun getEnabledLayoutPreviews(config: LayoutsConfig, type: LayoutPreviewType): List<LayoutPreviewPage> {
    val layouts = config.getPages(type)
    // Falls back to all layouts when none is enabled, so the result is empty only when the config
    // has none.
    return layouts.filter { it.isEnabled }.ifEmpty { layouts }
}

/**
 * Message layout of a book cover for the message dialog: its title and subtitle slots. Books have
 * no per-font spec, so only the slots' text limits apply, whatever the font.
 */
fun getBookCoverMessageLayoutPreview(type: ProductTypeConfig, page: LayoutPreviewPage, font: Int): MessageLayoutPreviewSpec =
    MessageLayoutPreviewSpec(
        size = page.size,
        titleSpec = page.getTitle(LayoutPreviewTitleType.TITLE),
        messageSpec = page.getTitle(LayoutPreviewTitleType.SUBTITLE),
    )
