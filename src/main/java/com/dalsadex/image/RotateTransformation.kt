/*
 * A Glide bitmap transformation that rotates each source bitmap by a fixed angle with filtering,
 * and ignores the requested output size. The disk cache key bytes join the class id and the angle,
 * so different rotations are cached separately.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(val rotation: Float) : BitmapTransformation() {

	companion object {
		private const val ID = "com.dalsadex.image.RotateTransformation"
	}

	private var cacheHash = (ID + rotation).toByteArray(Key.CHARSET)

	override fun updateDiskCacheKey(messageDigest: MessageDigest) {
		messageDigest.update(cacheHash)
	}

	override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		val matrix = Matrix().apply { postRotate(rotation) }
		// The result has the size of the rotated bounding box, so angles that are not right angles
		// make it larger.
		return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
	}

}
