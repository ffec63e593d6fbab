/*
 * Holds a preview's size and the optional title and message text specs with their font specs; any
 * part can be null.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.util.LayoutSizeF

class MessageLayoutPreviewSpec(
    val size: LayoutSizeF,
    val titleSpec: LayoutPreviewPageTitle? = null,
    val titleFontSpec: LayoutPreviewFontSpec? = null,
    val messageSpec: LayoutPreviewPageTitle? = null,
    val messageFontSpec: LayoutPreviewFontSpec? = null,
)
