package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.ColorMatrix

/**
 * Photo filters of the crop screen. The name is what is stored and passed on as "FilterType".
 */
enum class FilterType(val displayName: String) {
    NONE("Original"),
    AUTO_ENHANCE("Auto"),
    BLACK_AND_WHITE("B&W"),
    SEPIA("Sepia"),
    WARM("Warm"),
    COOL("Cool"),
}

/**
 * Returns a new ARGB bitmap of the same size with the filter's colour matrix applied to every
 * pixel; the source is left untouched.
 */
fun applyFilterToBitmap(bitmap: Bitmap, type: FilterType): Bitmap {
    val matrix = when (type) {
        FilterType.NONE -> ColorMatrix()
        FilterType.AUTO_ENHANCE -> autoEnhanceMatrix(bitmap)
        FilterType.BLACK_AND_WHITE -> ColorMatrix().apply { setSaturation(0f) }
        FilterType.SEPIA -> ColorMatrix().apply {
            setSaturation(0f)
            postConcat(ColorMatrix().apply { setScale(1.07f, 0.74f, 0.43f, 1f) })
        }
        FilterType.WARM -> ColorMatrix().apply { setScale(1.1f, 1.0f, 0.85f, 1f) }
        FilterType.COOL -> ColorMatrix().apply { setScale(0.85f, 1.0f, 1.1f, 1f) }
    }
    val m = matrix.array
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    for (i in pixels.indices) {
        val c = pixels[i]
        val a = (c ushr 24).toFloat()
        val r = (c shr 16 and 0xff).toFloat()
        val g = (c shr 8 and 0xff).toFloat()
        val b = (c and 0xff).toFloat()
        fun channel(row: Int) =
            (m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4]).toInt().coerceIn(0, 255)
        pixels[i] = (channel(15) shl 24) or (channel(0) shl 16) or (channel(5) shl 8) or channel(10)
    }
    val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    result.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return result
}

/**
 * Stretches the luminance range of the photo to the full 0..255 range (ignoring the darkest and
 * brightest 1% of pixels) and adds a little saturation.
 */
private fun autoEnhanceMatrix(bitmap: Bitmap): ColorMatrix {
    val step = (maxOf(bitmap.width, bitmap.height) / 256).coerceAtLeast(1)
    val histogram = IntArray(256)
    var count = 0
    for (y in 0 until bitmap.height step step) {
        for (x in 0 until bitmap.width step step) {
            val c = bitmap.getPixel(x, y)
            val luma = (0.299f * (c shr 16 and 0xff) + 0.587f * (c shr 8 and 0xff) + 0.114f * (c and 0xff)).toInt()
            histogram[luma.coerceIn(0, 255)]++
            count++
        }
    }
    val clip = count / 100
    var low = 0
    var sum = 0
    while (low < 255 && sum + histogram[low] <= clip) sum += histogram[low++]
    var high = 255
    sum = 0
    while (high > low && sum + histogram[high] <= clip) sum += histogram[high--]
    val scale = if (high > low) 255f / (high - low) else 1f
    val offset = -low * scale
    return ColorMatrix().apply {
        setSaturation(1.15f)
        postConcat(
            ColorMatrix(
                floatArrayOf(
                    scale, 0f, 0f, 0f, offset,
                    0f, scale, 0f, 0f, offset,
                    0f, 0f, scale, 0f, offset,
                    0f, 0f, 0f, 1f, 0f,
                )
            )
        )
    }
}
