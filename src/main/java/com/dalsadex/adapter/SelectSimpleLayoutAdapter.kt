/*
 * Builds previews for the base select-layout adapter from only the first page of each
 * LayoutPreview; pages.first() throws if a preview has no pages.
 */
package com.dalsadex.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.image.SimpleLayoutPreviewDrawable

class SelectSimpleLayoutAdapter(
	inflater: LayoutInflater,
	onLayoutSelection: (LayoutPreview) -> Unit
) : BaseSelectLayoutAdapter(inflater, onLayoutSelection) {

	override fun createPreviewDrawable(
		preview: LayoutPreview,
		background: Int,
		border: Int
	): Drawable {
		return SimpleLayoutPreviewDrawable(preview.pages.first(), background, border)
	}
}
