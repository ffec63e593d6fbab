/*
 * Holds a flyer's optional title and message together with its font, the font's product type and
 * variant SKU, and its preview page.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.ProductType

class FlyerEditInfo(
    val title: String? = null,
    val message: String? = null,
    val font: Int,
    val fontProductType: ProductType,
    val fontVariantSku: String,
    val preview: LayoutPreviewFontPage
)
