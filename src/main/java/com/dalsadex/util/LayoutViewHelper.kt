/*
 * Positions child views of a page preview by scaling rectangles from page units into the pixel
 * size of the hosting view. Title placement first reduces the title rotation to a right angle. For
 * quarter turns it swaps width and height, and it moves the pivot corner so that a view rotated
 * about its top-left corner covers the title's page rectangle. It then writes margins and size
 * into the view's MarginLayoutParams. Page items come from a caller-supplied factory that may
 * reuse existing children. The frame is rebuilt only when the child count changes or a different
 * view is returned; otherwise only changed layout params are rewritten.
 */
package com.dalsadex.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.service.AppService
import kotlin.math.roundToInt

/**
 * Negative angles are mapped into the positive range, so -90 becomes 270; any angle other than 90,
 * 180 or 270, such as 45, yields 0, so a title is only ever turned by quarter turns.
 */
fun getPreviewTitleRotation(title: LayoutPreviewPageTitle): Float {
    val rotation = if (title.rotation < 0) 360 + title.rotation else title.rotation
    return if (rotation == 90 || rotation == 180 || rotation == 270) rotation.toFloat() else 0f
}

/**
 * Returns the view's unrotated size: for a quarter turn the page width and height swap, so a
 * 20x100 title at 90 degrees becomes a 100x20 view; at 180 or any other angle the size is
 * unchanged.
 */
fun getPreviewTitleRotatedSize(title: LayoutPreviewPageTitle): LayoutSizeF {
    val rotation = if (title.rotation < 0) 360 + title.rotation else title.rotation
    return if (rotation == 90 || rotation == 270) LayoutSizeF(
        title.size.height,
        title.size.width
    ) else title.size
}

/**
 * Returns where the view's top-left corner, which is its rotation pivot, must sit so the turned
 * view covers the title rectangle. A clockwise 90-degree turn swings the view to the left of the
 * pivot, so the pivot moves to the right edge; 180 moves it to the bottom-right and 270 to the
 * bottom-left. Example: a title at (10,20) sized 30x40 with rotation 90 gives pivot (40,20), and
 * the view then spans x 10..40.
 */
fun getPreviewTitleRotatedPosition(title: LayoutPreviewPageTitle): LayoutPositionF {
    val rotation = if (title.rotation < 0) 360 + title.rotation else title.rotation
    return when (rotation) {
        90 -> LayoutPositionF(title.position.x + title.size.width, title.position.y)
        180 -> LayoutPositionF(
            title.position.x + title.size.width,
            title.position.y + title.size.height
        )
        270 -> LayoutPositionF(title.position.x, title.position.y + title.size.height)
        else -> title.position
    }
}

/**
 * size is the target in pixels and pageSize the page's own coordinate space; the view's parent
 * must give it MarginLayoutParams, or the cast below throws.
 */
fun layoutPagePreviewTitle(
    size: LayoutSize,
    pageSize: LayoutSizeF,
    title: LayoutPreviewPageTitle,
    view: View,
    forceApply: Boolean = false
) {
    val rotation = getPreviewTitleRotation(title)
    val normalizedSize = getPreviewTitleRotatedSize(title)
    val normalizedPosition = getPreviewTitleRotatedPosition(title)

    // Pixels per page unit on each axis: a 400-pixel-wide target over a 200-unit page gives 2.0.
    val widthRatio = size.width.toFloat() / pageSize.width
    val heightRatio = size.height.toFloat() / pageSize.height

    var itemWidth = (normalizedSize.width * widthRatio).roundToInt()
    var itemHeight = (normalizedSize.height * heightRatio).roundToInt()
    var itemLeft = (normalizedPosition.x * widthRatio).roundToInt()
    var itemTop = (normalizedPosition.y * heightRatio).roundToInt()

    // Worked example: with density 3 the minimum is 30 px, so a width of 11 gives a shift of 9, a
    // width of 29 and a left edge moved 9 px; integer halving can leave a side one pixel below the
    // minimum.
    if (forceApply) {
        // in case of width or height is less than 10 dp we force to higher the size and shift itemOffset for that view
        val minSize = (10f * AppService.context.resources.displayMetrics.density).roundToInt()
        val minSizeShiftHorizontally = (minSize - itemWidth) / 2
        if (minSizeShiftHorizontally > 0) {
            itemWidth += minSizeShiftHorizontally * 2
            itemLeft -= minSizeShiftHorizontally
        }
        val minSizeShiftVertically = (minSize - itemHeight) / 2
        if (minSizeShiftVertically > 0) {
            itemHeight += minSizeShiftVertically * 2
            itemTop -= minSizeShiftVertically
        }
    }

    // The view must turn about its top-left corner to match the pivot position computed above; the
    // default centre pivot would misplace it.
    view.pivotX = 0f
    view.pivotY = 0f

    view.rotation = rotation
    (view.layoutParams as ViewGroup.MarginLayoutParams).let {
        it.width = itemWidth
        it.height = itemHeight
        it.leftMargin = itemLeft
        it.topMargin = itemTop
    }
    // The params were mutated in place rather than reassigned, so a layout pass has to be
    // requested explicitly.
    view.requestLayout()
}

/**
 * Takes the larger of the measured size and the layout-param size, so a view not yet laid out
 * (width 0) but with a fixed param size still gets a usable target; MATCH_PARENT and WRAP_CONTENT
 * are negative and lose to any measured size.
 */
fun FrameLayout.layoutPagePreviewItems(
    page: LayoutPreviewPage,
    function: (index: Int, item: View?, size: LayoutSize) -> View
) {
    val layout = this
    layoutPagePreviewItems(
        LayoutSize(
            layout.width.coerceAtLeast(layout.layoutParams.width),
            layout.height.coerceAtLeast(layout.layoutParams.height)
        ), page, function
    )
}

/**
 * function receives the item index, the child currently at that index (or null) and the item's
 * scaled pixel size, and must return the view to show; returning the old view reuses it. Children
 * stay in the same order as page.items.
 */
fun FrameLayout.layoutPagePreviewItems(
    size: LayoutSize,
    page: LayoutPreviewPage,
    function: (index: Int, item: View?, size: LayoutSize) -> View
) {
    val layout = this
    var isChanged = false

    val itemsCount = page.items.size
    val items = arrayOfNulls<View>(itemsCount)

    val oldItemCount = layout.childCount
    // A count mismatch clears every child, so function is handed null for each index and a full
    // rebuild follows.
    if (itemsCount != oldItemCount) {
        isChanged = true
        layout.removeAllViews()
    }

    val scale = LayoutSizeF(
        size.width.toFloat() / page.size.width,
        size.height.toFloat() / page.size.height
    )

    var itemOldView: View? = null
    var itemSpan: LayoutPreviewPageSpan
    var itemSize: LayoutSize
    var itemNewView: View

    for (i in 0 until itemsCount) {
        itemOldView = if (i < layout.childCount) layout.getChildAt(i) else null
        itemSpan = page.items[i]
        itemSize = LayoutSize(
            (itemSpan.size.width * scale.width).roundToInt(),
            (itemSpan.size.height * scale.height).roundToInt()
        )
        itemNewView = function(i, itemOldView, itemSize)
        items[i] = itemNewView
        // Returning a different instance for any existing slot forces a rebuild; returning the
        // same instances keeps the existing children in place.
        if (itemOldView != null && itemOldView != itemNewView) {
            isChanged = true
        }
    }

    if (isChanged) {
        // All children are detached first, so reused views have no parent when addView runs, which
        // would otherwise throw.
        layout.removeAllViews()
        var index = 0
        for (item in items) {
            layout.addView(
                item, FrameLayout.LayoutParams(
                    0, 0
                ).apply {
                    // index++ walks page.items in step with items, filling in each fresh 0x0
                    // param.
                    updateLayoutParams(this, page.items[index++], scale)
                }
            )
        }
    } else {
        // Same children as before: only params whose rounded values differ are rewritten, and only
        // those views request a layout; item!! holds because the loop filled every slot.
        for ((index, item) in items.withIndex()) {
            if (updateLayoutParams(item!!.layoutParams as FrameLayout.LayoutParams, page.items[index], scale)) {
                item.requestLayout()
            }
        }
    }
}

/**
 * Writes the scaled left, top, width and height and returns true only if any of them changed; for
 * example, x 50 at scale 1.5 gives a left margin of 75. Rounding matches the size passed to
 * function.
 */
private fun updateLayoutParams(
    layoutParams: FrameLayout.LayoutParams,
    itemData: LayoutPreviewPageSpan,
    scale: LayoutSizeF
): Boolean {
    val itemLeft = (itemData.position.x * scale.width).roundToInt()
    val itemTop = (itemData.position.y * scale.height).roundToInt()
    val itemWidth = (itemData.size.width * scale.width).roundToInt()
    val itemHeight = (itemData.size.height * scale.height).roundToInt()
    if (layoutParams.width != itemWidth ||
        layoutParams.height != itemHeight ||
        layoutParams.leftMargin != itemLeft ||
        layoutParams.topMargin != itemTop
    ) {
        layoutParams.leftMargin = itemLeft
        layoutParams.topMargin = itemTop
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        return true
    }
    return false
}
