/*
 * Builds the thumbnail inputs for a calendar product from the default cover page of the layouts
 * config. It narrows the inset when that page is landscape, and it takes as images only the cover
 * sub-products that fit the page's item slots, ordered by slot. An inner decorator then draws a
 * row of small translucent marks across the top edge of the layout area after the layout is drawn.
 */
package com.dalsadex.image.thumb

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.service.ProductPreviewService
import com.dalsadex.util.ProductHelper

import kotlin.math.floor
import kotlin.math.roundToInt

class CalendarProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : ProductThumbSource(target) {

    override val layoutPreview = config.getDefaultPage(LayoutPreviewType.COVER)!!

    override val layoutOffset = if (layoutPreview.size.isLandscape) {
        RectF(0.1f, 0f, 0.1f, 0f)
    } else {
        RectF(0.15f, 0f, 0.15f, 0f)
    }

    /**
     * Keeps sub-products whose extra is non-zero and no larger than the number of layout items,
     * and only cover SKUs. Sorting by extra puts the images in the order of the page's slots.
     */
    override val layoutImages = product
        .subProducts.filter { it.extra != 0 && it.extra <= layoutPreview.items.size && ProductHelper.isProductCover(it.variantSku) }
        .sortedBy { it.extra }
        .map { ProductThumbLayoutImageSource(it) }

    override val decorator = CalendarThumbDecorator()

    inner class CalendarThumbDecorator : ProductThumbDecorator() {
        override fun onDrawLayoutForeground(canvas: Canvas, rect: ProductPreviewService.LayoutPreviewRect) {
            // All mark sizes derive from ss, which is 2% of the output width split into thirds and
            // is at least 1 pixel. For example, a width of 600 gives ss 4, unit 12 and dayOffset
            // 20.
            val ss = (rect.outputRect.width() * 0.02f / 3).roundToInt().coerceAtLeast(1)
            val unit = ss * 3
            val dayOffset = ss * 5

            // One unit plus gap is reserved per mark, and one is dropped for margin. For width 600
            // that is floor(600/32) = 18, so 17 marks spanning 17*12 + 16*20 = 524, centred with
            // (600-524)/2 = 38 on each side.
            val countUnit = floor(rect.outputRect.width() / (1f * unit + dayOffset)).toInt()
            val countDay = countUnit - 1
            val size = countDay * unit + (countDay - 1) * dayOffset
            val offsetX = rect.outputRect.left + (rect.outputRect.width() - size) / 2

            // The marks straddle the top edge, from 3 ss above it to 3 ss below.
            val top = rect.outputRect.top - 3 * ss
            val bottom = top + 6 * ss
            val paint = Paint().apply {
                color = Color.argb(90, 0, 0, 0)
            }
            // Each mark is four overlapping rectangles in the same 90-alpha black. Where they
            // overlap the alpha stacks, so the left column, the lower band and the inner column
            // come out darker than the rest of the mark.
            for (i in 0 until countDay) {
                val left = offsetX + i * (1 * unit + dayOffset)

                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    (left + unit).toFloat(),
                    bottom.toFloat(),
                    paint
                )
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    (left + 2 * ss).toFloat(),
                    bottom.toFloat(),
                    paint
                )
                canvas.drawRect(
                    left.toFloat(),
                    (top + 2 * ss).toFloat(),
                    (left + unit).toFloat(),
                    bottom.toFloat(),
                    paint
                )
                canvas.drawRect(
                    (left + ss).toFloat(),
                    top.toFloat(),
                    (left + 2 * ss).toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
