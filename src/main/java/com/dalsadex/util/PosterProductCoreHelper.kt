/*
 * Maps a layout string to the font spec for its inspirational-poster preview text: font id, base
 * size, line and letter spacing, casing and line limit. Any other or null layout falls back,
 * through a recursive call, to the librebaskerville spec. That spec is the only one that sets
 * uppercase text and letter spacing.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewTitleType

fun getInspirationalPosterLayoutPreviewFontSpec(layout: String?): LayoutPreviewFontSpec = when (layout) {
    "layout_librebaskerville" -> LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = 25,
        size = 3.08f,
        lineSpacing = 1f,
        letterSpacing = 0.16f,
        isUpperCase = true,
        maxLines = 8,
    )
    "layout_bebasneue" -> LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = 26,
        size = 10.8f,
        lineSpacing = -0.048f,
        maxLines = 5,
    )
    "layout_avenir" -> LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = 2,
        size = 6.0145f,
        lineSpacing = -0.11f,
        maxLines = 6,
    )
    "layout_nickainley" -> LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = 27,
        size = 7.7f,
        lineSpacing = -0.023f,
        maxLines = 6,
    )
    else -> getInspirationalPosterLayoutPreviewFontSpec("layout_librebaskerville")
}
