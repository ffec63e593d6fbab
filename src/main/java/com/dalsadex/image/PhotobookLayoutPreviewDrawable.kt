/*
 * Adds a title and a subtitle rectangle to each page of the base layout preview, and fills them
 * with the page paint after the base drawing. The rectangles are computed in setPageBounds, and
 * only when isShowTitle is set. draw paints every stored rectangle, so any rectangle that was
 * never set keeps its zero size.
 */
package com.dalsadex.image

import android.graphics.Canvas
import android.graphics.Rect
import android.util.Size
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.util.getLayoutPreviewTitleOffset
import kotlin.math.roundToInt

class PhotobookLayoutPreviewDrawable(pages: Array<LayoutPreviewPage>,
                                     private val isShowTitle: Boolean,
                                     bgColor: Int,
                                     lineColor: Int) : BaseLayoutPreviewDrawable(pages, bgColor, lineColor) {

    /**
     * Two rectangles per page, filled in the order built in setPageBounds: index 0 is the title
     * and index 1 is the subtitle.
     */
    private val titleItemsBounds = Array(pages.size) {
        Array(2) { Rect() }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        titleItemsBounds.forEach {
            it.forEach { itemBounds ->
                canvas.drawRect(itemBounds, pagePaint)
            }
        }
    }

    override fun setPageBounds(
        pageIndex: Int,
        page: LayoutPreviewPage,
        pageSize: Size,
        pageClippingBounds: Rect,
        borderSize: Int,
        itemsBounds: Array<Rect>
    ) {
        super.setPageBounds(pageIndex, page, pageSize, pageClippingBounds, borderSize, itemsBounds)

        if (!isShowTitle) {
            return
        }

        // The title box is always at least one pixel larger than the border. For example, border 2
        // gives round(3.0)=3, border 1 gives round(1.5)=2, and border 0 gives 0, coerced to 1.
        val titleBoundSize = (borderSize * 1.5f).roundToInt()
            .coerceAtLeast(borderSize + 1)
        // A null title or subtitle returns early and leaves its rectangle unchanged.
        arrayOf(page.getTitle(LayoutPreviewTitleType.TITLE), page.getTitle(LayoutPreviewTitleType.SUBTITLE)).forEachIndexed { i, titleText ->
            if (titleText == null) return@forEachIndexed
            val titleSizeRate = page.size
            val titleOffset = titleSizeRate.getLayoutPreviewTitleOffset(titleText)
            val boundSize = calculateBounds(pageSize, titleSizeRate, titleOffset, titleBoundSize)
            val pageItemsBounds = titleItemsBounds[pageIndex]
            setTitleBounds(pageClippingBounds, boundSize, titleBoundSize, pageItemsBounds[i])
            if (i > 0) {
                val prevTitleBound = pageItemsBounds[i - 1]
                val currentTitleBound = pageItemsBounds[i]

                var deltaBoundsShift =
                    prevTitleBound.bottom - currentTitleBound.top
                // When the subtitle overlaps the title vertically, it moves down to start one
                // pixel below the title. For example, title bottom 50 and subtitle top 45 give a
                // shift of 5+1=6, so the subtitle top becomes 51.
                if (deltaBoundsShift >= 0 && prevTitleBound.top <= currentTitleBound.bottom) {
                    deltaBoundsShift += 1

                    currentTitleBound.top += deltaBoundsShift
                    currentTitleBound.bottom += deltaBoundsShift
                }
            }
        }
    }

    private fun setTitleBounds(itemBounds: Rect,
                               boundSize: Rect,
                               titleBoundSize: Int,
                               result: Rect) {
        // Insets the clipping rectangle by each side of boundSize, and takes one extra pixel off
        // the bottom.
        result.set(itemBounds.left + boundSize.left,
            itemBounds.top + boundSize.top,
            itemBounds.right - boundSize.right,
            itemBounds.bottom - boundSize.bottom - 1)
        // A result narrower or shorter than titleBoundSize grows leftward or downward to reach it.
        // For example, width 2 with size 3 moves left by 1.
        if (result.width() < titleBoundSize) {
            //add to left
            result.left -= titleBoundSize - result.width()
        }
        if (result.height() < titleBoundSize) {
            //add to bottom
            result.bottom += titleBoundSize - result.height()
        }
    }
}
