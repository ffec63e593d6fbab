/*
 * Describes a flyer to upload by variant SKU, SKU, layout, font and optional title and message.
 * Product and flyer configs are attached afterwards through mutable fields.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.v5.FlyerConfig
import com.dalsadex.data.api.local.v5.ProductConfig

class UploadFlyer(
    val variantSku: String,
    val sku: String,
    val layout: String,
    val font: Int,
    val title: String?,
    val message: String?
) {

    /**
     * Set after construction; neither config takes part in equals or hashCode.
     */
    var productConfig: ProductConfig? = null

    var flyerConfig: FlyerConfig? = null

    /**
     * Compares only the six constructor values, so two flyers with different attached configs are
     * still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is UploadFlyer &&
                variantSku == other.variantSku &&
                sku == other.sku &&
                layout == other.layout &&
                font == other.font &&
                title == other.title &&
                message == other.message
    }

    /**
     * 31-multiplier hash over the same fields as equals; a null title or message adds 0.
     */
    override fun hashCode(): Int {
        var result = variantSku.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + layout.hashCode()
        result = 31 * result + font
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

}
