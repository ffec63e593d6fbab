/*
 * Computes page-relative geometry for layout previews: the margins around a title box, the margins
 * around a page's spans, and span lists for a single fill or a uniform grid. Positions are
 * measured from the top-left, and right and bottom offsets are distances from the page's far
 * edges.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.domain.LayoutPreviewPageTitle

import kotlin.math.roundToInt

fun getLayoutPreviewTitleOffset(pageSize: LayoutSizeF, title: LayoutPreviewPageTitle): LayoutOffsetF {
    // For a page 100 wide and a title at x 10 that is 30 wide, right is 100 - 30 - 10 = 60.
    return LayoutOffsetF(
        left = title.position.x,
        top = title.position.y,
        right = (pageSize.width - title.size.width - title.position.x),
        bottom = (pageSize.height - title.size.height - title.position.y),
    )
}

@JvmName("getLayoutPreviewTitleOffsetOf")
fun LayoutSizeF.getLayoutPreviewTitleOffset(title: LayoutPreviewPageTitle): LayoutOffsetF = getLayoutPreviewTitleOffset(this, title)

/**
 * Takes each edge's smallest distance over all items, giving the margins of their bounding box; a
 * page with no items gives all zeros, and an item that overflows the page makes that side
 * negative.
 */
fun LayoutPreviewPage.getLayoutPreviewSpansOffset(): LayoutOffsetF {
    val page = this
    val pageSize = page.size
    var left: Float? = null
    var top: Float? = null
    var right: Float? = null
    var bottom: Float? = null
    page.items.forEach {
        if (left == null || left!! > it.position.x) {
            left = it.position.x
        }
        if (top == null || top!! > it.position.y) {
            top = it.position.y
        }
        pageSize.width.run { (this - it.position.x - it.size.width) }.let {
            if (right == null || right!! > it) {
                right = it
            }
        }

        pageSize.height.run { (this - it.position.y - it.size.height) }.let {
            if (bottom == null || bottom!! > it) {
                bottom = it
            }
        }
    }

    return LayoutOffsetF(
        left = left ?: 0F,
        top = top ?: 0F,
        right = right ?: 0F,
        bottom = bottom ?: 0F,
    )
}

fun createSingleFillLayoutPreviewSpans(
    pageSize: LayoutSizeF,
    filledLayoutMargin: LayoutOffsetF = LayoutOffsetF(),
): List<LayoutPreviewPageSpan> {
    // Margins larger than the page give a negative span size.
    val stackSize = LayoutSizeF(
        width = pageSize.width - filledLayoutMargin.left - filledLayoutMargin.right,
        height = pageSize.height - filledLayoutMargin.top - filledLayoutMargin.bottom,
    )
    val stackPosition = LayoutPositionF(
        x = filledLayoutMargin.left,
        y = filledLayoutMargin.top,
    )

    return listOf(LayoutPreviewPageSpan(stackPosition, stackSize))
}

fun createGridLayoutPreviewSpans(
    columns: Int,
    rows: Int,
    pageSize: LayoutSizeF,
    filledLayoutMargin: LayoutOffsetF,
    stackLayoutMargin: LayoutSizeF,
): List<LayoutPreviewPageSpan> {
    val stackItems = mutableListOf<LayoutPreviewPageSpan>()

    // A row of n cells has n - 1 gaps, so only those are taken from the width, and the same holds
    // for rows and height.
    val availableWidth = pageSize.width - filledLayoutMargin.left - filledLayoutMargin.right - (columns - 1) * stackLayoutMargin.width
    val availableHeight = pageSize.height - filledLayoutMargin.top - filledLayoutMargin.bottom - (rows - 1) * stackLayoutMargin.height
    // Sizes are rounded to two decimals; 100 split over 3 columns gives 33.33. Positions use the
    // rounded size, so the last cell can miss the far margin by the rounding remainder.
    val stackSize = LayoutSizeF(
        width = (availableWidth / columns * 100f).roundToInt() / 100f,
        height = (availableHeight / rows * 100f).roundToInt() / 100f,
    )
    // Spans are added row by row: every column of row 0, then row 1, and so on.
    for (y in 0 until rows) {
        for (x in 0 until columns) {
            val stackPosition = LayoutPositionF(
                x = filledLayoutMargin.left + x * (stackSize.width + stackLayoutMargin.width),
                y = filledLayoutMargin.top + y * (stackSize.height + stackLayoutMargin.height),
            )
            val stackItem = LayoutPreviewPageSpan(
                position = stackPosition,
                size = stackSize,
            )
            stackItems.add(stackItem)
        }
    }
    return stackItems
}
