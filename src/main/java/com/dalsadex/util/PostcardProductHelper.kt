/*
 * Returns the title and message font specs for each known postcard back preview id. An unknown id
 * falls back to the values of id 4, and the returned spec then carries id 4 instead of the id that
 * was passed in.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewTitleType

fun getPostcardBackLayoutPreviewTitleFont(previewId: Int): LayoutPreviewFontSpec {
    return when (previewId) {
        3 -> 0.510f
        4 -> 0.455f
        5 -> 0.465f
        6 -> 0.458f
        100 -> 0.452f
        110 -> 0.597f
        111 -> 0.393f
        112 -> 0.421f
        else -> return getPostcardBackLayoutPreviewTitleFont(4)
    }.let {
        // Titles allow two lines for every id.
        LayoutPreviewFontSpec(LayoutPreviewTitleType.TITLE, previewId, it, maxLines = 2)
    }
}

fun getPostcardBackLayoutPreviewMessageFont(previewId: Int): LayoutPreviewFontSpec {
    var leading = 0.000f
    // Leading stays 0 and maxLines stays 12 unless the id's branch below sets them; ids 100 and
    // 110 change only the line count.
    var maxLines = 12

    val fontSize = when (previewId) {
        3 -> run {
            leading = 0.008f
            0.449f
        }
        4 -> run {
            leading = 0.015f
            0.368f
        }
        5 -> 0.345f
        6 -> run {
            leading = 0.020f
            0.386f
        }
        100 -> run {
            maxLines = 13
            0.300f
        }
        110 -> run {
            maxLines = 9
            0.504f
        }
        111 -> 0.310f
        112 -> 0.335f
        else -> return getPostcardBackLayoutPreviewMessageFont(4)
    }

    return LayoutPreviewFontSpec(
        LayoutPreviewTitleType.MESSAGE, previewId, fontSize, leading,
        maxLines = maxLines
    )
}
