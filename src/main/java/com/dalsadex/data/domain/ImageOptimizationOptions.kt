/*
 * Holds an image's original pixel size with a scale rate and sample size, and prints them as a
 * summary of the scaled dimensions.
 */
package com.dalsadex.data.domain

import kotlin.math.roundToLong

class ImageOptimizationOptions(
        val originalWidth: Int,
        val originalHeight: Int,
        val scaleRate: Double,
        val sampleSize: Int) {

    override fun toString(): String {
        // Each side is divided by scaleRate and rounded, so 4000x3000 at rate 2.0 prints
        // 2000x1500.
        return "ScaledSize[x$sampleSize: $" +
                "${originalWidth}x$originalHeight" +
                "px * $scaleRate = " +
                "${(originalWidth / scaleRate).roundToLong()}x${(originalHeight / scaleRate).roundToLong()}" +
                "px"
    }
}
