/*
 * Pairs a preview page with optional fonts and looks up the first font for a title type, or null
 * if there is none.
 */
package com.dalsadex.data.domain

class LayoutPreviewFontPage(val page: LayoutPreviewPage, val fonts: List<LayoutPreviewFontSpec>?) {

    // <editor-fold desc="Methods">

    fun getFont(type: LayoutPreviewTitleType): LayoutPreviewFontSpec? =
            fonts?.firstOrNull { it.type == type }

    // </editor-fold>

}
