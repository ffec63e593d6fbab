/*
 * Draws the mask bitmap, scaled from its maskSize source rectangle into the last non-empty bounds,
 * and then calls the parent draw on top. Intrinsic width and height come from maskSize. Nothing is
 * drawn until a bounds change with a non-zero width and height has been seen.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class MaskDrawable(private val maskBitmap: Bitmap,
                   private val maskSize: Rect,
                   private val maskPaint: Paint,
                   bitmap: Bitmap,
                   paint: Paint? = null,
                   aspectRate: Rect? = null) : AspectRateBitmapDrawable(bitmap, paint, aspectRate) {

    override fun getIntrinsicWidth(): Int = maskSize.width()

    override fun getIntrinsicHeight(): Int = maskSize.height()

    private var maskOutSize: Rect? = null

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Zero-width or zero-height bounds keep the previously stored rectangle.
        if (bounds.width() != 0 && bounds.height() != 0) {
            maskOutSize = Rect(bounds)
        }
    }

    override fun draw(canvas: Canvas) {
        val maskOutSize = this.maskOutSize ?: return

        canvas.drawBitmap(maskBitmap, maskSize, maskOutSize, maskPaint)
        super.draw(canvas)
    }

}
