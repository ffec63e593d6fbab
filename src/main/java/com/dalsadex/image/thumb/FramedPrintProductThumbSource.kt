/*
 * Supplies a framed-print thumbnail. It draws a frame drawable behind the layout, draws no layout
 * background colour, and uses the product's layout page rotated to match its orientation.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.ui.R
import com.dalsadex.util.createRotatedLayoutPreviewPage

class FramedPrintProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : BaseGroupProductThumbSource(target) {

    /**
     * Only the exact value "wood-nature" selects the wood frame. Any other frame colour, including
     * null, gets the plain frame.
     */
    override val backgroundDrawable = if (frameColor == "wood-nature") {
        getDrawable(R.drawable.product_pic_framewoord)
    } else {
        getDrawable(R.drawable.product_pic_frame)
    }

    /**
     * Null replaces the base default of the product colour or white, so no colour fill is drawn
     * behind the layout.
     */
    override val layoutBackgroundCode: String? = null

    override val layoutOffset = RectF(0.135f, 0f, 0.135f, 0f)

    override val layoutPreview by lazy {
        val page = product.layout.let { config.getPage(layout = it) } ?: config.getDefaultPage()!!
        if ((orientation == 2) != page.size.isLandscape) page.createRotatedLayoutPreviewPage() else page
    }
}
