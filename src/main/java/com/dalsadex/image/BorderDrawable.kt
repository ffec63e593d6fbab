/*
 * Paints a frame inside its bounds: margin strips of the widths given by offset in a background
 * colour, and an optionally dashed stroke rectangle just inside those margins. The paints are
 * built once from the colours; a transparent colour or a zero line size leaves a paint null, so
 * that part is skipped. setBounds then computes the strip rects and the line rect that draw
 * paints.
 */
package com.dalsadex.image

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class BorderDrawable(
    private val offset: Rect,
    bgColor: Int,
    lineColor: Int,
    private val lineSize: Float,
    private val dashGap: Float,
    private val dashSize: Float
) : Drawable() {


    /**
     * Solid-line form: zero dash values leave the line undashed.
     */
    constructor(rect: Rect, bgColor: Int, lineColor: Int, lineSize: Float) : this(
        rect,
        bgColor,
        lineColor,
        lineSize,
        0f,
        0f
    )

    private val bgPaint: Paint? = bgColor.takeIf { it != Color.TRANSPARENT }?.let { c ->
        Paint().apply {
            color = c
            style = Paint.Style.FILL
        }
    }
    private var linePaint: Paint? = createLinePaint(lineColor)

    private var bgBorders: List<Rect> = emptyList()
    private var lineBorder = Rect()

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Side strips run the full height and the top and bottom strips run only between them, so
        // no pixel is painted twice, which matters for translucent colours.
        bgBorders = mutableListOf<Rect>().apply {
            if (offset.left > 0f) {
                add(Rect(left, top, left + offset.left, bottom))
            }
            if (offset.right > 0f) {
                add(Rect(right - offset.right, top, right, bottom))
            }
            if (offset.top > 0f) {
                add(Rect(left + offset.left, top, right - offset.right, top + offset.top))
            }
            if (offset.bottom > 0f) {
                add(Rect(left + offset.left, bottom - offset.bottom, right - offset.right, bottom))
            }
        }

        // The line rect is inset by half the line width because a stroke is centred on its path;
        // with lineSize 4 the stroke sits flush against the inner edge of the margins.
        val offsetBound = (lineSize / 2f).roundToInt()
        lineBorder.set(
            left + offset.left + offsetBound,
            top + offset.top + offsetBound,
            right - offset.right - offsetBound,
            bottom - offset.bottom - offsetBound
        )
    }

    override fun setAlpha(alpha: Int) {
        bgPaint?.alpha = alpha
        linePaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Only the margins and the line are painted, so the centre is never covered and the result is
     * translucent. With neither paint it is transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return when {
            bgPaint != null || linePaint != null -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSPARENT
        }
    }

    /**
     * Returns a new instance built from the current paint colours, so any alpha set earlier
     * carries over; it shares the same offset Rect and has empty bounds until setBounds is called.
     */
    override fun mutate(): BorderDrawable {
        return BorderDrawable(
            offset,
            bgColor = bgPaint?.color ?: Color.TRANSPARENT,
            lineColor = linePaint?.color ?: Color.TRANSPARENT,
            lineSize = lineSize,
            dashGap = dashGap,
            dashSize = dashSize
        )
    }

    override fun draw(canvas: Canvas) {
        bgPaint?.let {
            bgBorders.forEach { border -> canvas.drawRect(border, it) }
        }
        linePaint?.let { canvas.drawRect(lineBorder, it) }
    }

    private fun createLinePaint(lineColor: Int): Paint? {
        return lineColor.takeIf { lineColor != Color.TRANSPARENT && lineSize > 0 }?.let {
            Paint().apply {
                color = it
                style = Paint.Style.STROKE
                strokeWidth = lineSize
                // A dash pattern is applied only when both dash size and gap are positive.
                if (dashSize > 0f && dashGap > 0f) {
                    pathEffect = DashPathEffect(floatArrayOf(dashSize, dashGap), 0f)
                }
            }
        }
    }
}
