/*
 * Draws a schematic preview of a multi-page layout: the bounds are split into one column per page,
 * each page's items are scaled from the page's own units into its column, and background-coloured
 * strips separate neighbouring full-view pages. setBounds fills pre-allocated rects in place, so
 * draw only paints background, border, items and dividers, in that order. Subclasses that extend
 * setPageBounds must call the base version.
 */
package com.dalsadex.image

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageSpan
import com.dalsadex.util.LayoutOffsetF
import com.dalsadex.util.LayoutSizeF
import kotlin.math.roundToInt

abstract class BaseLayoutPreviewDrawable(
    private val pages: Array<LayoutPreviewPage>,
    @ColorInt bgColor: Int,
    @ColorInt lineColor: Int
) : Drawable() {
    /**
     * The item rect arrays are sized once from the constructor's pages; setBounds refills them.
     */
    private val pageItemsBounds = Array(pages.size) { pageIndex ->
        Array(pages[pageIndex].items.size) { Rect() }
    }
    private val pageDividersBounds = Array((pages.size - 1).coerceAtLeast(0)) { Rect() }

    val bgPaint = Paint()
    val borderPaint = Paint()
    val pagePaint = Paint()

    open val pagePaddingMultiplier = 1f

    init {
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = bgColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = lineColor
        pagePaint.style = Paint.Style.FILL
        pagePaint.color = lineColor
    }

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        borderPaint.alpha = alpha
        pagePaint.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return if (bgPaint.alpha == 0xff) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
    }

    /**
     * The background paint gets no filter.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        pagePaint.colorFilter = colorFilter
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Example: bounds 1000x400 with three pages give pageSize 333x400 and borderSize 10.
        val pageSize = Size(((right - left).toFloat() / pages.size.coerceAtLeast(1)).roundToInt(), bottom - top)
        val borderSize = (pageSize.height * BORDER_SIZE_RATE).roundToInt().coerceAtLeast(1)
        // The stroke is centred on the bounds edge, so only about half of this width shows.
        borderPaint.strokeWidth = borderSize * 2f
        // With 1000 px and three pages this is 333; right edges are measured from the right bound,
        // so the columns span 0-334, 333-667 and 666-1000 from left.
        val pageWidth = (right - left) / pages.size.coerceAtLeast(1)
        pages.forEachIndexed { index, layoutPreviewPage ->
            if (layoutPreviewPage.items.isNotEmpty()) {
                val pageClippingBounds = Rect(
                    pageWidth * index + left,
                    top,
                    right - pageWidth * (pages.size - index - 1),
                    bottom
                )
                setPageBounds(
                    index,
                    layoutPreviewPage,
                    pageSize,
                    pageClippingBounds,
                    borderSize,
                    pageItemsBounds[index]
                )
            }
        }
        val padding = borderSize * 2
        pageDividersBounds.indices.forEach {
            pageDividersBounds[it].apply {
                // Where either neighbour does not fill the view the rect is emptied, so an old
                // divider is not drawn.
                if (pages[it].isFillView && pages[it + 1].isFillView) {
                    // The strip is padding wide, centred on the column boundary and inset by
                    // padding vertically: borderSize 10 and pageWidth 333 give 323 to 343.
                    this.left = pageWidth * (it + 1) + left - padding / 2
                    this.top = top + padding
                    this.right = this.left + padding
                    this.bottom = bottom - padding
                } else setEmpty()
            }
        }
    }

    @CallSuper
    open fun setPageBounds(
        pageIndex: Int,
        page: LayoutPreviewPage,
        pageSize: Size,
        pageClippingBounds: Rect,
        borderSize: Int,
        itemsBounds: Array<Rect>
    ) {
        // Example: a page 2 units wide in a 334 px column gives scaleX 167, so an item at x 1 with
        // width 1 spans 167 to 334 px past the column's left.
        val scaleX = pageClippingBounds.width().toFloat() / page.size.width
        val scaleY = pageClippingBounds.height().toFloat() / page.size.height
        itemsBounds.forEachIndexed { index, itemBound ->
            itemBound.apply {
                // Each item must be a LayoutPreviewPageSpan or the cast throws.
                val spanItem = (page.items[index] as LayoutPreviewPageSpan)
                left = pageClippingBounds.left + (spanItem.position.x * scaleX).roundToInt()
                top = pageClippingBounds.top + (spanItem.position.y * scaleY).roundToInt()
                right = left + (spanItem.size.width * scaleX).roundToInt()
                bottom = top + (spanItem.size.height * scaleY).roundToInt()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, bgPaint)
        canvas.drawRect(bounds, borderPaint)
        pageItemsBounds.forEach {
            it.forEach { itemBound -> canvas.drawRect(itemBound, pagePaint) }
        }
        pageDividersBounds.forEach { canvas.drawRect(it, bgPaint) }
    }

    /**
     * Scales each offset value from layout units to pixels of size and clamps it at minBound; each
     * value is scaled alone, with no edge added to another. Width 200, layout width 10 and
     * offset.left 1 give 20.
     */
    fun calculateBounds(size: Size, layoutSize: LayoutSizeF, offset: LayoutOffsetF, minBound: Int = 0): Rect {
        return Rect(
            (size.width * (offset.left / layoutSize.width)).roundToInt().coerceAtLeast(minBound),
            (size.height * (offset.top / layoutSize.height)).roundToInt().coerceAtLeast(minBound),
            (size.width * (offset.right / layoutSize.width)).roundToInt().coerceAtLeast(minBound),
            (size.height * (offset.bottom / layoutSize.height)).roundToInt().coerceAtLeast(minBound)
        )
    }

    companion object {
        private const val BORDER_SIZE_RATE = 0.025f
    }
}
