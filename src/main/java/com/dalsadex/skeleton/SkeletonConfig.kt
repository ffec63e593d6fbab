/*
 * Collects default skeleton appearance settings: mask color and overlap lightening, corner radius,
 * shimmer color and angle (300 / 10 = 30), and animation timings.
 */
package com.dalsadex.skeleton

import android.graphics.Color

class SkeletonConfig(
    val maskColor: Int = Color.LTGRAY,
    val maskOverlapLighteningRatio: Float = 0.1f,
    val maskRoundRadius: Float = 8f,
    val shimmerColor: Int = Color.WHITE,
    val shimmerAngle: Int = 300 / 10,
    val animationDuration: Long = 700,
    val animationRepeatDelay: Long = 1400,
)
