/*
 * Supplies a postcard thumbnail from the default FRONTSIDE page. It turns on both orientation
 * flags so the layout follows the product's orientation in the opposite rotation direction.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewType

class PostcardProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : BaseSingleProductThumbSource(target) {

    override val layoutOffset = RectF(0.1123f, 0f, 0.1123f, 0f)

    override val layoutPreview by lazy {
        config.getDefaultPage(LayoutPreviewType.FRONTSIDE)!!
    }

    override val isLayoutRelatedOrientation = true

    override val isLayoutRelatedContrariwiseRotation = true
}
