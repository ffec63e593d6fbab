/*
 * Supplies vintage print thumbnail inputs: the init block picks a horizontal offset per variant,
 * throwing IllegalArgumentException for any other sku, then takes the config's default PAGE
 * preview, throwing NullPointerException if it is null, so a bad sku fails before the config is
 * read.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType

class VintagePrintProductThumbSource(
        config: LayoutsConfig,
        target: ProductThumbTarget
) : BaseSingleProductThumbSource(target) {

    override val layoutOffset: RectF
    override val layoutPreview: LayoutPreviewPage

    init {
        when (sku.variantSku) {
            "print_vintage" -> layoutOffset = RectF(0.1974f, 0f, 0.2119f, 0f)
            "print_minivintage" -> layoutOffset = RectF(0.2536f, 0f, 0.25f, 0f)
            else -> throw IllegalArgumentException("Unsupported product $sku")
        }

        val page = config.getDefaultPage(LayoutPreviewType.PAGE)

        layoutPreview = page!!
    }
}
