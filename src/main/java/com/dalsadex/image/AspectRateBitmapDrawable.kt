/*
 * Draws a bitmap centre-cropped to fill its bounds after insetting them by an optional offset.
 * onBoundsChange works out the destination rect and a source rect of the bitmap with the same
 * aspect ratio, and draw copies one onto the other with the optional paint. Nothing is drawn until
 * bounds of non-zero size have arrived.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

open class AspectRateBitmapDrawable(
    private val picBitmap: Bitmap,
    private val picPaint: Paint? = null,
    private val offset: Rect? = null
) : Drawable() {

    private var picInSize = Rect()
    private var picOutSize = Rect()
    private var initialized = false


    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Zero-sized bounds leave the previous rects and the initialized flag as they were.
        if (bounds.width() == 0 || bounds.height() == 0) return
        initialized = true
        // A null offset means no inset on any side.
        val offset = offset ?: Rect()
        picOutSize = Rect(
            bounds.left + offset.left,
            bounds.top + offset.top,
            bounds.right - offset.right,
            bounds.bottom - offset.bottom
        )
        if (picOutSize.width() == 0 || picOutSize.height() == 0) return
        val viewRate = picOutSize.width().toFloat() / picOutSize.height()
        // Example: a 1000x500 bitmap into a 200x200 area gives viewRate 1; 1000 is not below 500,
        // so excessWidth = 500, cropLeft = 250 and the source is Rect(250, 0, 750, 500).
        picInSize = if ((picBitmap.width / viewRate) < picBitmap.height) {
            // Top and bottom are cropped when the bitmap is taller than the destination ratio: a
            // 500x1000 bitmap into 200x200 gives 500 < 1000, excessHeight 500, cropTop 250 and the
            // source Rect(0, 250, 500, 750).
            val excessHeight = picBitmap.height - picBitmap.width / viewRate
            val cropTop: Int = (excessHeight * 0.5f).roundToInt()
            // The bottom edge removes what is left of the excess after cropTop, so the two sides
            // together remove about the whole excess even when it is odd.
            Rect(
                0,
                cropTop,
                picBitmap.width,
                picBitmap.height - (excessHeight - cropTop).roundToInt()
            )
        } else {
            val excessWidth = picBitmap.width - viewRate * picBitmap.height
            val cropLeft: Int = (excessWidth * 0.5f).roundToInt()
            Rect(
                cropLeft,
                0,
                picBitmap.width - (excessWidth - cropLeft).roundToInt(),
                picBitmap.height
            )
        }
    }

    override fun draw(canvas: Canvas) {
        if (initialized) {
            canvas.drawBitmap(picBitmap, picInSize, picOutSize, picPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    /**
     * Intrinsic size is the full bitmap, ignoring offset and crop.
     */
    override fun getIntrinsicWidth(): Int {
        return picBitmap.width
    }

    override fun getIntrinsicHeight(): Int {
        return picBitmap.height
    }
}
