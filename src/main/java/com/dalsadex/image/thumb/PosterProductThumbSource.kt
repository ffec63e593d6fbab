/*
 * Supplies a poster thumbnail. It overlays a generated frame preview drawable on the product's
 * layout page, which is rotated to match the orientation, and insets the layout by 10% on every
 * side.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.image.PosterFramePreviewDrawable
import com.dalsadex.util.createRotatedLayoutPreviewPage

class PosterProductThumbSource(
    private val typeConfig: ProductTypeConfig,
    private val layoutsConfig: LayoutsConfig,
    target: ProductThumbTarget
) : BaseGroupProductThumbSource(target) {

    /**
     * Computed on each access, so a new drawable is built every time. It is null for a type tagged
     * "framed" whose non-empty original SKU differs from the current variant SKU. Otherwise the
     * frame is drawn with the page size, the landscape flag and the frame colour.
     */
    override val foregroundDrawable: Drawable?
        get() = if (typeConfig.isHasTag("framed") && originalSku.isNotEmpty() && originalSku != sku.variantSku) {
            null
        } else {
            PosterFramePreviewDrawable(resources, sku.variantSku, layoutPreview.size, orientation == 2, frameColor)
        }

    /**
     * A getter, so each access returns a new RectF that callers may change without affecting later
     * reads.
     */
    override val layoutOffset: RectF
        get() = RectF(0.1f, 0.1f, 0.1f, 0.1f)

    override val layoutPreview by lazy {
        val page = product.layout.let { layoutsConfig.getPage(layout = it) } ?: layoutsConfig.getDefaultPage()!!
        if ((orientation == 2) != page.size.isLandscape) page.createRotatedLayoutPreviewPage() else page
    }
}
