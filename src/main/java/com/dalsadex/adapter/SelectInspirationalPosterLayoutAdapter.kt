/*
 * Supplies the inspirational-poster variant of the layout picker adapter. For each layout item it
 * builds a preview drawable from the item's first page, a font spec picked by that page's layout
 * string, and a localized placeholder text.
 */
package com.dalsadex.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.image.InspirationalPosterLayoutPreviewDrawable
import com.dalsadex.ui.R
import com.dalsadex.util.getInspirationalPosterLayoutPreviewFontSpec

class SelectInspirationalPosterLayoutAdapter(
    inflater: LayoutInflater,
    onClickListener: (LayoutPreview) -> Unit,
) : BaseSelectLayoutAdapter(inflater, onClickListener) {

    /**
     * Builds the preview drawable for one layout item, drawn in the given background and border colours.
     */
    override fun createPreviewDrawable(
        preview: LayoutPreview,
        background: Int,
        border: Int
    ): Drawable {
        // Only the first page is previewed, and first() throws if pages is empty.
        val page = preview.pages.first()
        val fontSpec = getInspirationalPosterLayoutPreviewFontSpec(page.layout)
        val hintText = inflater.context.getString(R.string.poster_text_placeholder)

        // The drawable also uses the background colour as the colour of its placeholder text.
        return InspirationalPosterLayoutPreviewDrawable(
            hintText = hintText,
            page = page,
            fontSpec = fontSpec,
            color = background,
            lineColor = border,
        )
    }
}
