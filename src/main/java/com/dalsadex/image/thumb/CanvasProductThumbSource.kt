/*
 * Supplies a canvas print thumbnail. It uses a fixed side inset and the product's own layout page,
 * or the default page, rotated to match the product's orientation.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.util.createRotatedLayoutPreviewPage

class CanvasProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : BaseGroupProductThumbSource(target) {

    override val layoutOffset = RectF(0.15926f, 0f, 0.15926f, 0f)

    /**
     * Lazy, so that orientation and product are read only after construction. The page is rotated
     * when orientation equals 2 but the page is not landscape, or the reverse.
     */
    override val layoutPreview by lazy {
        val page = product.layout.let { config.getPage(layout = it) } ?: config.getDefaultPage()!!
        if ((orientation == 2) != page.size.isLandscape) page.createRotatedLayoutPreviewPage() else page
    }
}
