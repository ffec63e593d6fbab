package com.dalsadex.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

/**
 * Adds space decorations for [androidx.recyclerview.widget.RecyclerView.LayoutManager] having
 * grid arrangements of item views via [androidx.recyclerview.widget.GridLayoutManager].
 *
 * Horizontal and vertical spaces calculates by dividing size provided in constructor by 2.
 *
 * `Side` spaces applied only for items in the first row or first column and last row or last
 * column for vertical or horizontal orientation correspondingly.
 */
class GridSpacesDecoration(
        horizontal: Int,
        vertical: Int,
        private val sideSpaceSize: Rect,
        private val adjuster: SpaceDecorationAdjuster? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Space size to decorate between columns
     */
    private val horizontalSpaceSize = (horizontal * 0.5f).roundToInt()

    /**
     * Space size to decorate between rows
     */
    private val verticalSpaceSize = (vertical * 0.5f).roundToInt()

    /**
     * Resource id 0 means "no space". The same space resource sets both column and row spacing,
     * and the side resource is used for all four sides.
     */
    constructor(context: Context, @DimenRes space: Int = 0, @DimenRes side: Int = 0, adjuster: SpaceDecorationAdjuster? = null) :
            this(
                    if (space != 0) context.resources.getDimensionPixelSize(space) else 0,
                    if (space != 0) context.resources.getDimensionPixelSize(space) else 0,
                    if (side != 0) {
                        context.resources.getDimensionPixelSize(side).let { Rect(it, it, it, it) }
                    } else Rect(),
                    adjuster
            )

    /**
     * Each side of an item gets half the spacing. Two neighbours together then give the full gap,
     * e.g. 16px gives 8 + 8.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val position = (layoutParams.viewLayoutPosition)
        // Views with no layout position get zero offsets on all four sides.
        if (position == -1) {
            outRect[0, 0, 0] = 0
            return
        }

        val spanStart = layoutParams.spanIndex
        val isLastRow = isItemInLastRow(layoutManager, layoutParams, position, state.itemCount)
        // True when the item ends exactly at the last span, e.g. spanCount 3, spanIndex 1,
        // spanSize 2.
        val isLastSpan = (layoutManager.spanCount == spanStart + layoutParams.spanSize)

        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // adding side spaces to first column and last column in case of vertical orientation
            outRect.left = if (spanStart == 0) sideSpaceSize.left else horizontalSpaceSize
            // spanIndex equals position for first-row items when every earlier item takes one
            // span.
            outRect.top = if (spanStart == position) sideSpaceSize.top else verticalSpaceSize
            outRect.right = if (isLastSpan) sideSpaceSize.right else horizontalSpaceSize
            outRect.bottom = if (isLastRow) sideSpaceSize.bottom else verticalSpaceSize
        } else {
            // adding side spaces to first row and last row in case of horizontal orientation
            outRect.left = if (spanStart == position) sideSpaceSize.left else horizontalSpaceSize
            outRect.top = if (spanStart == 0) sideSpaceSize.top else verticalSpaceSize
            outRect.right = if (isLastRow) sideSpaceSize.right else horizontalSpaceSize
            outRect.bottom = if (isLastSpan) sideSpaceSize.bottom else verticalSpaceSize
        }

        // The adjuster runs after the base offsets are set, so it can override any side. It is
        // skipped for views without a binding adapter position.
        adjuster?.let { decorationAdjuster ->
            if (layoutParams.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                decorationAdjuster.adjust(outRect, parent, layoutParams.bindingAdapterPosition)
            }
        }
    }

    /**
     * Adds span sizes from this item's start onward. A row that fills exactly ends at that item,
     * so this row is last only if that item is the final one. Overflowing means a new row starts.
     * Running out of items means this is the last row. Example: spanCount 3, five items of span 1,
     * position 3: 1 + 1 = 2 at the end, so true.
     */
    private fun isItemInLastRow(layoutManager: GridLayoutManager, layoutParams: GridLayoutManager.LayoutParams, position: Int, itemCount: Int): Boolean {
        if (itemCount - 1 == position) {
            // it is last item just in RecyclerView
            return true
        } else if (layoutManager.spanCount == 1) {
            // one span always filled
            return false
        } else {
            // check next items to determine if this item is in last row
            val spanSizeLookup = layoutManager.spanSizeLookup
            var spans = layoutParams.spanIndex + layoutParams.spanSize
            for (nextPosition in position + 1 until itemCount) {
                spans += spanSizeLookup.getSpanSize(nextPosition)

                when {
                    spans == layoutManager.spanCount -> {
                        return (itemCount - 1) == nextPosition
                    }
                    // Overflowing means the next item wraps to a new row, so this row is not the
                    // last.
                    spans > layoutManager.spanCount -> return false
                }
            }
            return true
        }
    }

    /**
     * Adjuster to amending decorated `Rect`'s for item views
     */
    interface SpaceDecorationAdjuster {
        fun adjust(space: Rect, parent: RecyclerView, position: Int)
    }
}
