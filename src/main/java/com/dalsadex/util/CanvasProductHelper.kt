/*
 * Builds preview pages for greeting cards, aluminium prints, canvases and framed prints. Each
 * picks a fixed product size and, where needed, edge offsets and a cell margin, then hands them to
 * createSingleFillLayoutPreviewSpans or createGridLayoutPreviewSpans. The list functions map a
 * fixed set of layout SKUs through the per-SKU page builders and wrap each page with
 * LayoutPreview.createInstance(false, ...). Unknown canvas and framed-print SKUs fall back to the
 * one-photo 30x30 layout1 page.
 */
package com.dalsadex.util

import android.content.res.Configuration
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType

fun getGreetingCardLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    val size = LayoutSizeF(15f, 10f)
    val spans = createSingleFillLayoutPreviewSpans(size, LayoutOffsetF(0.24f, 0.2f))
    return LayoutPreviewPage(LayoutPreviewType.PAGE, productSku, spans, productSku, size)
}

fun getAluminiumPrintLayoutPreviewPage(
    productSku: String,
    orientation: Int?
): LayoutPreviewPage {
    val size = if (productSku == "alu_30x40") {
        // Only alu_30x40 depends on orientation; a null or portrait orientation gives 30 by 40,
        // and every other SKU is a 30 square.
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutSizeF(40f, 30f)
        } else {
            LayoutSizeF(30f, 40f)
        }
    } else {
        LayoutSizeF(30f)
    }

    val spans = createSingleFillLayoutPreviewSpans(size)
    return LayoutPreviewPage(LayoutPreviewType.PAGE, productSku, spans, productSku, size)
}

fun getCanvasLayoutPreviews(productSku: String): List<LayoutPreview> {
    return if (ProductHelper.isLargeCanvasProduct(productSku)) {
        arrayOf(
            "canvas_50x50_layout1",
            "canvas_50x50_layout4",
            "canvas_50x50_layout9",
            "canvas_50x50_layout25"
        )
    } else {
        arrayOf(
            "canvas_30x30_layout1",
            "canvas_30x30_layout3"
        )
    }.map { productSku ->
        LayoutPreview.createInstance(false, getCanvasLayoutPreviewPage(productSku))
    }
}

fun getCanvasLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    // Arguments are rows then columns, so canvas_30x30_layout3 becomes 3 rows in 1 column; plain
    // canvas_30x30 and canvas_50x50 share the single-cell layout.
    return when (productSku) {
        "canvas_30x30_layout1",
        "canvas_50x50_layout1",
        "canvas_30x30",
        "canvas_50x50" -> createCanvasLayoutPreviewPage(productSku, 1, 1)
        "canvas_30x30_layout3" -> createCanvasLayoutPreviewPage(productSku, 3, 1)
        "canvas_50x50_layout4" -> createCanvasLayoutPreviewPage(productSku, 2, 2)
        "canvas_50x50_layout9" -> createCanvasLayoutPreviewPage(productSku, 3, 3)
        "canvas_50x50_layout16" -> createCanvasLayoutPreviewPage(productSku, 4, 4)
        "canvas_50x50_layout25" -> createCanvasLayoutPreviewPage(productSku, 5, 5)
        else -> createCanvasLayoutPreviewPage("canvas_30x30_layout1", 1, 1)
    }
}

private fun createCanvasLayoutPreviewPage(
    productSku: String,
    rows: Int,
    columns: Int
): LayoutPreviewPage {
    val cellMargin = LayoutSizeF(0.9f)

    val cellCount = rows * columns
    // A single cell gets no explicit offset, while grids get a border equal to the cell margin.
    val offset = if (cellCount == 1) {
        LayoutOffsetF()
    } else {
        LayoutOffsetF(cellMargin.width, cellMargin.height)
    }
    // Every canvas page, including the 30x30 SKUs, uses a 50 square, so a layout's geometry
    // depends only on its rows and columns.
    val actualProductSize = LayoutSizeF(50f)

    val spans = createGridLayoutPreviewSpans(columns, rows, actualProductSize, offset, cellMargin)
    return LayoutPreviewPage(
        LayoutPreviewType.PAGE,
        productSku,
        spans,
        productSku,
        actualProductSize
    )
}

fun getFramedPrintLayoutPreviews(): List<LayoutPreview> {
    return arrayOf(
        "framed_print_30x30_layout1",
        "framed_print_30x30_layout4"
    ).map { productSku ->
        LayoutPreview.createInstance(false, getFramedPrintLayoutPreviewPage(productSku))
    }
}

/**
 * Dispatches to the private three-argument overload of the same name; any unlisted SKU is replaced
 * by framed_print_30x30_layout1 with one cell.
 */
fun getFramedPrintLayoutPreviewPage(productSku: String): LayoutPreviewPage {
    return when (productSku) {
        "framed_print_30x30_layout1" -> getFramedPrintLayoutPreviewPage(
            productSku,
            1,
            1
        )
        "framed_print_30x30_layout4" -> getFramedPrintLayoutPreviewPage(
            productSku,
            2,
            2
        )
        else -> getFramedPrintLayoutPreviewPage(
            "framed_print_30x30_layout1",
            1,
            1
        )
    }
}

private fun getFramedPrintLayoutPreviewPage(
    productSku: String,
    rows: Int,
    columns: Int
): LayoutPreviewPage {
    // Both framed-print layouts share the 33 square, the 6.5 offset and the 0.8 cell margin; only
    // the grid shape differs.
    val offset = LayoutOffsetF(6.5f)
    val cellMargin = LayoutSizeF(0.8f)

    val actualProductSize = LayoutSizeF(33f)

    val spans = createGridLayoutPreviewSpans(columns, rows, actualProductSize, offset, cellMargin)
    return LayoutPreviewPage(
        LayoutPreviewType.PAGE,
        productSku,
        spans,
        productSku,
        actualProductSize
    )
}
