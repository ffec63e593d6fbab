/*
 * Supplies a single-print thumbnail. It uses the default PAGE layout, a layout tied to
 * orientation, and uneven insets.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewType

class PrintProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : BaseSingleProductThumbSource(target) {

    /**
     * The bottom inset (0.17) is larger than the top one (0.13), so the layout sits slightly above
     * vertical centre.
     */
    override val layoutOffset = RectF(0.15f, 0.13f, 0.15f, 0.17f)

    override val layoutPreview = config.getDefaultPage(LayoutPreviewType.PAGE)!!

    override val isLayoutRelatedOrientation = true
}
