package com.dalsadex.skeleton

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import kotlin.math.cos
import kotlin.math.sin

class SkeletonMaskShimmer(
    /**
     * The shape of the mask for skeleton objects.
     */
    private val maskBitmap: Bitmap,
    /**
     * The color for the shimmer to paint the bitmap. Since we only need the shimmer over the contours of [maskBitmap],
     * we paint with [Xfermode] set to [PorterDuff.Mode.SRC_ATOP].
     */
    shimmerColor: Int,
    shimmerAngle: Int,
) {

    private val matrix = Matrix()
    private var bitmap: Bitmap
    private val canvas: Canvas
    private val paint: Paint

    init {
        // Degrees to radians. The gradient vector has the mask's width as its length, so 30° on a
        // width of 100 ends at about (86.6, 50).
        val shimmerAngleRadians = Math.toRadians(shimmerAngle.toDouble())
        val bitmap =
            Bitmap.createBitmap(
                maskBitmap.width,
                maskBitmap.height,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        val angle = shimmerAngleRadians.toFloat()
        paint.shader =
            LinearGradient(
                0f,
                0f,
                cos(angle) * maskBitmap.width,
                sin(angle) * maskBitmap.width,
                intArrayOf(0, shimmerColor, 0),
                null,
                Shader.TileMode.CLAMP,
            )

        paint.isAntiAlias = true
        canvas.drawBitmap(maskBitmap, 0f, 0f, null)
        this.bitmap = bitmap
        this.canvas = canvas
        this.paint = paint
    }

    /** Public interface to draw the shimmered mask onto the [canvas]. */
    fun onDraw(canvas: Canvas) {
        if (bitmap.isRecycled) return
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    /**
     * To make the shimmer animation.
     *
     * @param lengthPortion progress of the shimmer sweep across the bitmap.
     */
    fun update(lengthPortion: Float) {
        if (maskBitmap.isRecycled || bitmap.isRecycled) return
        // Clear the previous frame first, or earlier band positions stay painted.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(maskBitmap, 0f, 0f, null)
        // Maps progress 0..1 to an offset of -width..2·width, so the band starts fully left and
        // ends fully right. Width 100 at 0.5 gives 50.
        val dx = lengthPortion.times(bitmap.width * 3) - bitmap.width
        matrix.setTranslate(dx, 0f)
        paint.shader.setLocalMatrix(matrix)
        canvas.drawPaint(paint)
    }

    fun recycle() {
        // Only the shimmer bitmap is recycled; maskBitmap is left to its owner.
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}
