/*
 * Detects faces in an image file on a worker thread. It reads the image size, decodes the file
 * with a sample size computed against 1024x1024, reads its rotation and passes the bitmap and
 * rotation to the subclass's detector. The result carries the original size, rotation, sampled
 * bitmap, sample scale and faces.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.annotation.WorkerThread
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.getImageRotation
import java.io.Closeable
import java.util.concurrent.ExecutionException

abstract class FaceDetectProvider : Closeable {

    @WorkerThread
    @Throws(InterruptedException::class, ExecutionException::class)
    fun detectFaces(path: String): FaceDetectResult {
        val bounds = ImageUtil.getImageBounds(path)
        val scale = ImageUtil.calculateInSampleSize(
            bounds.outWidth,
            bounds.outHeight,
            ANALYZE_IMAGE_SIZE,
            ANALYZE_IMAGE_SIZE,
            false
        )
        val sampleBitmap = ImageUtil.decodeScaledBitmapFromFile(path, scale)
        if (sampleBitmap != null) {
            val rotate = getImageRotation(path)

            // If detection throws, the sampled bitmap is recycled before rethrowing; on success it
            // belongs to the returned result.
            val faces = try {
                detectFaces(sampleBitmap, rotate)
            } catch (e: Exception) {
                sampleBitmap.recycle()
                throw e
            }
            return FaceDetectResult(
                bounds.outWidth,
                bounds.outHeight,
                rotate,
                sampleBitmap,
                scale,
                faces
            )
        } else {
            // A failed decode is reported as IllegalStateException, not as null.
            throw IllegalStateException("Cannot load bitmap")
        }
    }

    @WorkerThread
    @Throws(InterruptedException::class, ExecutionException::class)
    abstract fun detectFaces(bitmap: Bitmap, rotate: Int): List<Rect>

    companion object {
        private const val ANALYZE_IMAGE_SIZE: Int = 1024
    }
}
