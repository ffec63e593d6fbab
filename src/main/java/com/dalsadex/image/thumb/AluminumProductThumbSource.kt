/*
 * Picks the layout page for a group product thumbnail and turns it so its shape matches the
 * requested orientation. Orientation 2 expects a landscape page, and any other value expects a
 * non-landscape one.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.util.createRotatedLayoutPreviewPage

class AluminumProductThumbSource(
	config: LayoutsConfig,
	target: ProductThumbTarget,
) : BaseGroupProductThumbSource(target) {
	
	override val layoutOffset: RectF = RectF(0.15F, 0.13F, 0.15F, 0.17F)
	
	override val layoutPreview: LayoutPreviewPage by lazy {
		val actualLayout = product.layout
		// Falls back to the default page when the product's layout has none; the `!!` throws if no
		// default page exists either.
		var layoutPage = config.getPage(layout = actualLayout) ?: config.getDefaultPage()!!
		val isOrientationTwo = orientation == 2
		// Rotate the page when the requested orientation does not match the page shape
		if (isOrientationTwo != layoutPage.size.isLandscape) {
			layoutPage = layoutPage.createRotatedLayoutPreviewPage()
		}
		return@lazy layoutPage
	}
}
