/*
 * Builds preview pages for calendar SKUs. Each function takes the page size from
 * getCalendarLayoutSize, works out edge offsets, and passes them to a shared span builder: a grid
 * builder for covers and a single-fill builder for inner pages. Desk calendars use fixed
 * measurements. Other SKUs size photos as a fraction of the page height, with different fractions
 * when the app's buildProduct is "photoweb" or "Fnac".
 */
package com.dalsadex.util

import com.dalsadex.App
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType

/**
 * calendar_desk gets a fixed 2 by 2 cover, calendar_landscape gets 3 columns by 2 rows, and every
 * other SKU gets 2 by 2.
 */
fun getCalendarCoverLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    return if (productSku == "calendar_desk") {
        getCalendarDeskCoverLayoutPreviewPage(productSku)
    } else {
        val rows = 2
        val columns = if (productSku == "calendar_landscape") 3 else 2
        getCalendarCoverLayoutPreviewPage(productSku, rows, columns)
    }
}

private fun getCalendarDeskCoverLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    val actualSize = getCalendarLayoutSize(productSku)
    val margin = LayoutSizeF(0.5f) // offset between photos
    val photoWidth = 6.8f // photo real width
    val photoHeight = 6.8f // photo real height
    // Centres two photos and the margin horizontally: for the 15.8 wide desk page, (15.8 - 13.6 -
    // 0.5) / 2 = 0.85 on each side; the bottom offset takes whatever height is left after the top,
    // two photos and the margin.
    val gap = (actualSize.width - 2 * photoWidth - margin.width) / 2
    val top = 1.5f
    val offset = LayoutOffsetF(
        gap,
        top,
        gap,
        actualSize.height - top - 2 * photoHeight - margin.height
    )
    val photosPerSide = 2

    val key = "cover-${productSku}"
    val spans = createGridLayoutPreviewSpans(photosPerSide, photosPerSide, actualSize, offset, margin)
    return LayoutPreviewPage(LayoutPreviewType.PAGE, key, spans, key, actualSize)
}

private fun getCalendarCoverLayoutPreviewPage(
    productSku: String,
    rows: Int,
    columns: Int
): LayoutPreviewPage {
    val actualSize = getCalendarLayoutSize(productSku)
    val isPhotowebProduct = listOf("photoweb", "Fnac").contains(App.getInstance().buildProduct)
    // photo size and cell margin as a fraction of the calendar height
    val photoSize = actualSize.height * (if (isPhotowebProduct) 0.3679f else 0.3725f)
    val cellSize = LayoutSizeF(actualSize.height * (if (isPhotowebProduct) 0.028f else 0.025f))
    // Centres the grid, whose span is columns * (photo + margin) minus one trailing margin; for
    // calendar_landscape outside photoweb/Fnac (30 by 20, photo 7.45, margin 0.5), x = (30 - 23.85
    // + 0.5) / 2 = 3.325 and y = (20 - 15.9 + 0.5) / 2 = 2.3.
    val x = (actualSize.width - (columns * (photoSize + cellSize.width)) + cellSize.width) / 2
    val y = (actualSize.height - (rows * (photoSize + cellSize.height)) + cellSize.height) / 2
    val offset = LayoutOffsetF(x, y, x, y)

    // Columns and rows are part of the key, so grids of different shapes for one SKU get distinct
    // keys.
    val key = "cover-${productSku}-$columns-$rows"
    val spans = createGridLayoutPreviewSpans(columns, rows, actualSize, offset, cellSize)
    return LayoutPreviewPage(LayoutPreviewType.PAGE, key, spans, key, actualSize)
}

fun getCalendarLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    return if (productSku == "calendar_desk") {
        getCalendarDeskSingleLayoutPreviewPage(productSku)
    } else {
        getCalendarSingleLayoutPreviewPage(productSku)
    }
}

private fun getCalendarDeskSingleLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    val actualSize = getCalendarLayoutSize(productSku)
    // Desk inner pages use the full width, with fixed top and bottom bands of 1.01 and 6.27.
    val offset = LayoutOffsetF(0.0f, 1.01f, 0.0f, 6.27f)

    val key = "page-${productSku}"
    val spans = createSingleFillLayoutPreviewSpans(actualSize, offset)
    return LayoutPreviewPage(LayoutPreviewType.PAGE, key, spans, key, actualSize)
}

private fun getCalendarSingleLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    val actualSize = getCalendarLayoutSize(productSku)
    // The photo keeps the page's aspect ratio; for a 20 square page outside photoweb/Fnac, the
    // height is 16.3, the width is 16.3, and the top and left offsets are both 1.85.
    val ratio = actualSize.width / actualSize.height

    // photo height as a fraction of the calendar height
    val heightFactor = if (listOf("photoweb", "Fnac").contains(App.getInstance().buildProduct)) {
        0.769f
    } else {
        0.815f
    }

    val height = actualSize.height * heightFactor
    val width = ratio * height

    val top = (actualSize.height - height) / 2
    // The bottom is the remaining height, so it equals top apart from float rounding.
    val bottom = actualSize.height - height - top

    val left = (actualSize.width - width) / 2

    val offset = LayoutOffsetF(left, top, left, bottom)

    val key = "page-${productSku}"
    val spans = createSingleFillLayoutPreviewSpans(actualSize, offset)
    return LayoutPreviewPage(LayoutPreviewType.PAGE, key, spans, key, actualSize)
}

/**
 * Unknown SKUs fall back to a 20 square; calendar_square grows to 21.2 for photoweb and Fnac
 * builds.
 */
private fun getCalendarLayoutSize(productSku: String): LayoutSizeF {
    return when (productSku) {
        "calendar_landscape" -> LayoutSizeF(30f, 20f)
        "calendar_square" ->
            if (listOf("photoweb", "Fnac").contains(App.getInstance().buildProduct)) {
                LayoutSizeF(21.2f)
            } else {
                LayoutSizeF(20f)
            }
        "calendar_square_xl" -> LayoutSizeF(30f)
        "calendar_desk" -> LayoutSizeF(15.8f, 18.0f)
        else -> LayoutSizeF(20f)
    }
}
