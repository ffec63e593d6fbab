/*
 * Builds layout previews for flyer products: getFlyerLayoutPreviewPage picks a builder by product
 * id, and each builder returns one page with its size, two text boxes (title and message) and the
 * font specs for the requested page number. Each builder runs its page size and hole offset
 * through createSingleFillLayoutPreviewSpans to make the page items, and places the title and
 * message boxes in the same units as the page size. Font specs come from per-product lookups keyed
 * by page number. Only pages 3 to 6 give specs, so a null or other page number yields an empty
 * font list.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.LayoutAlign
import com.dalsadex.data.domain.LayoutGravity
import com.dalsadex.data.domain.LayoutPreviewFontPage
import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType

/**
 * Only two product ids are known and any other id returns null; pageNumber is used only to choose
 * font specs, never the page geometry.
 */
fun getFlyerLayoutPreviewPage(
    productId: String,
    pageNumber: Int?
): LayoutPreviewFontPage? = when(productId) {
    "flyer_lovely_message_vintage" -> getVintageLovelyMessageLayoutPreview(pageNumber)
    "flyer_lovely_message_minivintage" -> getMiniVintageLovelyMessageLayoutPreview(pageNumber)
    else -> null
}

/**
 * Page of 10.2 by 12.1 whose boxes leave equal side margins: 1.02 left, and 10.2 - (1.02 + 8.16) =
 * 1.02 right.
 */
private fun getVintageLovelyMessageLayoutPreview(pageNumber: Int?): LayoutPreviewFontPage {
    val pageSizeInches = LayoutSizeF(width = 10.2f, height = 12.1f)
    // Passed with the page size to build the page items; the title boxes do not use it.
    val pageHoleOffsetX = LayoutOffsetF(0.620f)
    // Message box starts at y 2.78 and with height 8.3 ends at 11.08, which is within the 12.1
    // page height; the title box spans y 1.03 to 2.41.
    val titles = listOf(
        LayoutPreviewPageTitle(
            type = LayoutPreviewTitleType.TITLE,
            align = LayoutAlign(LayoutGravity.START, LayoutGravity.START),
            position = LayoutPositionF(x = 1.02f, y = 1.03f),
            size = LayoutSizeF(8.16f, 1.38f)
        ),
        LayoutPreviewPageTitle(
            type = LayoutPreviewTitleType.MESSAGE,
            align = LayoutAlign(LayoutGravity.START, LayoutGravity.START),
            position = LayoutPositionF(x = 1.02f, y = 2.78f),
            size = LayoutSizeF(8.16f, 8.3f)
        )
    )
    // listOfNotNull drops a null title or message spec, so fonts can hold zero, one or two
    // entries.
    return LayoutPreviewFontPage(
        page = LayoutPreviewPage(
            type = LayoutPreviewType.PAGE,
            id = "lovely_message_vintage",
            items = createSingleFillLayoutPreviewSpans(pageSizeInches, pageHoleOffsetX),
            layoutValue = "lovely_message_vintage",
            size = pageSizeInches,
            titles = titles
        ),
        fonts = listOfNotNull(
            getVintageFlyerTitleFontSpec(pageNumber),
            getVintageFlyerMessageFontSpec(pageNumber),
        )
    )
}

/**
 * Smaller page of 6.0 by 8.85: boxes start at x 0.91 and with width 4.18 end at 5.09, which leaves
 * 0.91 on the right; the message ends at 2.6 + 5.85 = 8.45.
 */
private fun getMiniVintageLovelyMessageLayoutPreview(pageNumber: Int?): LayoutPreviewFontPage {
    val pageSizeInches = LayoutSizeF(width = 6.0f, height = 8.85f)
    val pageHoleOffsetX = LayoutOffsetF(0.55f)
    val titles = listOf(
        LayoutPreviewPageTitle(
            type = LayoutPreviewTitleType.TITLE,
            align = LayoutAlign(LayoutGravity.START, LayoutGravity.START),
            position = LayoutPositionF(x = 0.91f, y = 0.99f),
            size = LayoutSizeF(4.18f, 1.38f)
        ),
        LayoutPreviewPageTitle(
            type = LayoutPreviewTitleType.MESSAGE,
            align = LayoutAlign(LayoutGravity.START, LayoutGravity.START),
            position = LayoutPositionF(x = 0.91f, y = 2.6f),
            size = LayoutSizeF(4.18f, 5.85f)
        )
    )
    return LayoutPreviewFontPage(
        page = LayoutPreviewPage(
            type = LayoutPreviewType.PAGE,
            id = "lovely_message_minivintage",
            items = createSingleFillLayoutPreviewSpans(pageSizeInches, pageHoleOffsetX),
            layoutValue = "lovely_message_minivintage",
            size = pageSizeInches,
            titles = titles
        ),
        fonts = listOfNotNull(
            getMiniVintageFlyerTitleFontSpec(pageNumber),
            getMiniVintageFlyerMessageFontSpec(pageNumber),
        )
    )
}

/**
 * Returns null when pageNumber is null or outside 3..6, so a new page needs its own branch here.
 */
private fun getVintageFlyerTitleFontSpec(pageNumber: Int?) : LayoutPreviewFontSpec? {
    val page = pageNumber ?: return null
    // These vals are declared without values, so every branch that does not return must assign all
    // three or the code will not compile.
    val yOffset : Float
    val xOffset : Float
    val interLine : Float
    when(page) {
        3 -> {
            xOffset = 0.510f
            yOffset = 0.000f
            interLine = 0.0094f
        }
        4 -> {
            xOffset = 0.460f
            yOffset = 0.096f
            interLine = 0.010f
        }
        5 -> {
            xOffset = 0.460f
            yOffset = 0.000f
            interLine = 0.000f
        }
        6 -> {
            xOffset = 0.540f
            yOffset = -0.157f
            interLine = 0.010f
        }
        else -> return null
    }
    // The first value of the branch goes into size, the second into letterSpacing and the third
    // into lineSpacing; the title allows 50 characters.
    return LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.TITLE,
        id = page,
        size = xOffset,
        letterSpacing = yOffset,
        lineSpacing = interLine,
        maxLength = 50
    )
}

/**
 * Same lookup pattern as the title spec with its own values per page; the message allows 600
 * characters.
 */
private fun getVintageFlyerMessageFontSpec(pageNumber: Int?) : LayoutPreviewFontSpec? {
    val page = pageNumber ?: return null
    val yOffset : Float
    val xOffset : Float
    val interLine : Float
    when(page) {
        3 -> {
            xOffset = 0.480f
            yOffset = 0.309f
            interLine = 0.0097f
        }
        4 -> {
            xOffset = 0.385f
            yOffset = 0.088f
            interLine = 0.000f
        }
        5 -> {
            xOffset = 0.400f
            yOffset = -0.098f
            interLine = 0.000f
        }
        6 -> {
            xOffset = 0.498f
            yOffset = -0.200f
            interLine = 0.000f
        }
        else -> return null
    }
    return LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = page,
        size = xOffset,
        letterSpacing = yOffset,
        lineSpacing = interLine,
        maxLength = 600
    )
}

/**
 * Only two values per page and no lineSpacing argument, unlike the full-size flyer specs; the
 * title allows 28 characters.
 */
private fun getMiniVintageFlyerTitleFontSpec(pageNumber: Int?) : LayoutPreviewFontSpec? {
    val page = pageNumber ?: return null
    val yOffset : Float
    val xOffset : Float
    when(page) {
        3 -> {
            xOffset = 0.5100f
            yOffset = 0.3789f
        }
        4 -> {
            xOffset = 0.4420f
            yOffset = 0.1162f
        }
        5 -> {
            xOffset = 0.4160f
            yOffset = 0.0000f
        }
        6 -> {
            xOffset = 0.5460f
            yOffset = -0.1880f
        }
        else -> return null
    }
    return LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.TITLE,
        id = page,
        size = xOffset,
        letterSpacing = yOffset,
        maxLength = 28
    )
}

/**
 * Same two-value pattern as the mini title; the message allows 200 characters.
 */
private fun getMiniVintageFlyerMessageFontSpec(pageNumber: Int?) : LayoutPreviewFontSpec? {
    val page = pageNumber ?: return null
    val yOffset : Float
    val xOffset : Float
    when(page) {
        3 -> {
            xOffset = 0.4743f
            yOffset = 0.330f
        }
        4 -> {
            xOffset = 0.3662f
            yOffset = 0.140f
        }
        5 -> {
            xOffset = 0.3713f
            yOffset = 0.008f
        }
        6 -> {
            xOffset = 0.5060f
            yOffset = -0.200f
        }
        else -> return null
    }
    return LayoutPreviewFontSpec(
        type = LayoutPreviewTitleType.MESSAGE,
        id = page,
        size = xOffset,
        letterSpacing = yOffset,
        maxLength = 200
    )
}
