/*
 * Places page items as absolutely positioned children of a FrameLayout, scaling page.spec units to
 * the parent's pixels. layoutByParent first sets the scaled padding, then derives the divider size
 * and the size of one grid cell from the remaining content area. Each item is positioned with
 * margins computed from its row and column span. Children are reused and only re-measured when the
 * provider hands back the same views in the same order; otherwise all children are replaced.
 * Example: a parent of 1000x1500, a spec of 100x150 with padding 5 and an item margin of 2x3, on a
 * 3x4 grid, gives padding 50, content 900x1400, dividers 18x28 and cells 288x329.
 */
package com.altetec.polagram.widget

import android.graphics.Rect
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageSpan
import kotlin.math.max
import kotlin.math.roundToInt

class StaticGridViewLayoutManager {

    fun layoutByParent(
            parent: FrameLayout,
            page: LayoutPreviewPage,
            viewProvider: (Int, View?) -> View?) {

        val contentSize = updateContentPadding(parent, page)
        val dividerSize = calculateDividerSize(page, contentSize)
        val spanSize = calculateSpanSize(page, contentSize, dividerSize)

        val items = arrayOfNulls<View>(page.items.size)
        // Rebuilds when the item count differs from the child count, or when the provider returns
        // a different instance for any index.
        var invalidateLayout = page.items.size != parent.childCount
        for (index in items.indices) {
            val child = if (index < parent.childCount) parent.getChildAt(index) else null
            // The provider receives the index and the existing child at that index, or null, and
            // may return that child for reuse. It must return a non-null view, because both
            // branches below rely on that.
            items[index] = viewProvider(index, child)
            if (child != items[index]) {
                invalidateLayout = true
            }
        }

        if (invalidateLayout) {
            // Children are re-added in page order, so child index i always corresponds to
            // page.items[i] on the next call.
            parent.removeAllViews()
            items.forEachIndexed { index, view ->
                val layoutParams = FrameLayout.LayoutParams(0, 0)
                updateLayoutParams(
                        layoutParams,
                        page.items[index],
                        spanSize,
                        dividerSize)
                parent.addView(view, layoutParams)
            }

        } else {
            items.forEachIndexed { index, view ->
                val layoutParams = view!!.layoutParams as FrameLayout.LayoutParams
                updateLayoutParams(
                        layoutParams,
                        page.items[index],
                        spanSize,
                        dividerSize)
                view.requestLayout()
            }
        }
    }

    private fun updateContentPadding(
            layout: FrameLayout,
            page: LayoutPreviewPage): Size {

        // Taking the maximum lets a fixed size in the layout params apply before the first layout,
        // when width and height are still 0. Negative values such as MATCH_PARENT lose to the
        // measured size.
        val contentSize = Size(
                max(layout.width, layout.layoutParams.width),
                max(layout.height, layout.layoutParams.height))

        val contentPadding = calculateContentPadding(page, contentSize)
        layout.setPadding(
                contentPadding.left,
                contentPadding.top,
                contentPadding.right,
                contentPadding.bottom)

        // This is the area left for cells and dividers; 1000 minus padding of 50 on each side
        // gives 900.
        return Size(
                contentSize.width - contentPadding.left - contentPadding.right,
                contentSize.height - contentPadding.top - contentPadding.bottom)
    }

    private fun updateLayoutParams(
            layoutParams: FrameLayout.LayoutParams,
            itemSpan: LayoutPreviewPageSpan,
            spanSize: Size,
            dividerSize: Size) {

        // The item is offset by whole cell-plus-divider steps. In the example, column 1, row 2
        // gives margins of 306 and 714.
        layoutParams.leftMargin = (spanSize.width + dividerSize.width) * itemSpan.columnIndex
        layoutParams.topMargin = (spanSize.height + dividerSize.height) * itemSpan.rowIndex
        // Spanned cells absorb the dividers between them. Two columns in the example give
        // 288*2+18=594.
        layoutParams.width = spanSize.width * itemSpan.columnSpan + dividerSize.width * (itemSpan.columnSpan - 1)
        layoutParams.height = spanSize.height * itemSpan.rowSpan + dividerSize.height * (itemSpan.rowSpan - 1)
    }

    fun calculateContentPadding(
            page: LayoutPreviewPage,
            parentSize: Size): Rect {

        val sourcePadding = page.spec.padding
        val lr = page.spec.size.width
        val tb = page.spec.size.height
        val padding = Rect(
                (parentSize.width * (sourcePadding.left / lr)).roundToInt(),
                (parentSize.height * (sourcePadding.top / tb)).roundToInt(),
                (parentSize.width * (sourcePadding.right / lr)).roundToInt(),
                (parentSize.height * (sourcePadding.bottom / tb)).roundToInt())
        return padding
    }

    fun calculateDividerSize(
            page: LayoutPreviewPage,
            contentSize: Size): Size {

        // The margin is scaled by the content size, not by the parent size, while still being
        // divided by the full spec size.
        val dividerSize = Size(
                (contentSize.width * (page.spec.itemMargin.width / page.spec.size.width)).roundToInt(),
                (contentSize.height * (page.spec.itemMargin.height / page.spec.size.height)).roundToInt())
        return dividerSize
    }

    fun calculateSpanSize(
            page: LayoutPreviewPage,
            contentSize: Size,
            dividerSize: Size): Size {

        // Integer division, so any leftover pixels stay unused at the right and bottom edges.
        val spanSize = Size(
                (contentSize.width - dividerSize.width * (page.columnCount - 1)) / page.columnCount,
                (contentSize.height - dividerSize.height * (page.rowCount - 1)) / page.rowCount)
        return spanSize
    }
}
