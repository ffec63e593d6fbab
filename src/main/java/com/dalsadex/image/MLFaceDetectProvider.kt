/*
 * Implements detectFaces with android.media.FaceDetector. It rotates the bitmap upright and copies
 * it into an even-width RGB_565 bitmap. It then finds up to MAX_FACES faces and turns each
 * midpoint and eye distance into a Rect in upright coordinates. close has nothing to release.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.media.FaceDetector
import kotlin.math.roundToInt

/**
 * Finds faces with the platform's face detector, on the bitmap turned upright.
 */
class MLFaceDetectProvider : FaceDetectProvider() {

    override fun detectFaces(bitmap: Bitmap, rotate: Int): List<Rect> {
        val matrix = Matrix().apply { postRotate(rotate.toFloat()) }
        // createBitmap can return the source itself when no transform applies, hence the identity
        // check before recycle.
        val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The detector takes RGB_565 bitmaps of even width only.
        val width = upright.width and 1.inv()
        val source = Bitmap.createBitmap(width.coerceAtLeast(2), upright.height, Bitmap.Config.RGB_565)
        Canvas(source).drawBitmap(upright, 0f, 0f, null)
        if (upright !== bitmap) upright.recycle()

        val found = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        val count = FaceDetector(source.width, source.height, MAX_FACES).findFaces(source, found)
        source.recycle()

        val midPoint = PointF()
        return found.take(count).filterNotNull().map { face ->
            face.getMidPoint(midPoint)
            val eyes = face.eyesDistance()
            // Spans the eye distance on each side and above the midpoint, and 1.5 times it below:
            // midpoint (100,80) with eyes 20 gives Rect(80,60,120,110).
            Rect(
                (midPoint.x - eyes).roundToInt(),
                (midPoint.y - eyes).roundToInt(),
                (midPoint.x + eyes).roundToInt(),
                (midPoint.y + eyes * 1.5f).roundToInt()
            )
        }
    }

    override fun close() {
    }

    companion object {
        private const val MAX_FACES = 10
    }
}
