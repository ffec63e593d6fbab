package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Faces found in an image: the image's own size and rotation, the bitmap they were looked for in
 * (decoded at 1/scale), and each face's bounds in that bitmap, turned upright.
 */
class FaceDetectResult(
    val originalWidth: Int,
    val originalHeight: Int,
    val originalRotation: Int,
    val bitmap: Bitmap,
    val scale: Int,
    val faces: List<Rect>
)
