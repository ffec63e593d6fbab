/*
 * Picks a poster frame preview drawable from the poster's aspect ratio and frame id. It returns
 * null when no frame id is given, when the ratio falls in no known range, or when the frame id is
 * unknown for that range.
 */
package com.dalsadex.util

import com.dalsadex.ui.R

fun getPosterFramePreviewDrawableId(
    size: LayoutSizeF, styleId: String, framePreviewId: String?
): Int? {
    if ( framePreviewId.isNullOrEmpty() ) return null
    val isLandscape = size.isLandscape
    // Divides the long side by the short side, so a 30x40 poster gives 40/30 ≈ 1.33 in either
    // orientation.
    val previewRatio = if ( isLandscape ) size.width / size.height else size.height / size.width
    val isPortrait30x40 = previewRatio in 1.28f..1.37f || previewRatio in 1.48..1.52
    val isPortrait30x30 = previewRatio in 0.95f..1.05f
    val isPortrait24x36 = previewRatio in 1.35f..1.45f

    // The 30x40 and 24x36 ranges overlap from 1.35 to 1.37. Since this check runs first, a ratio
    // of 1.36 gets the 30x40 drawable.
    if ( isPortrait30x40 ) {
        return when (framePreviewId) {
            "wood-nature" -> R.drawable.poster_30x40_frame_wood_nature
            "wood-black" -> R.drawable.poster_30x40_frame_wood_black
            else -> null
        }
    }

    if ( isPortrait30x30 ) {
        return when (framePreviewId) {
            "wood-nature" -> R.drawable.poster_30x30_frame_wood_nature
            "wood-black" -> R.drawable.poster_30x30_frame_wood_black
            else -> null
        }
    }

    if ( isPortrait24x36 ) {
        return when (framePreviewId) {
            "wood-nature" -> R.drawable.poster_frame_wood_nature
            "wood-black" -> R.drawable.poster_frame_wood_black
            else -> null
        }
    }

    return null
}
