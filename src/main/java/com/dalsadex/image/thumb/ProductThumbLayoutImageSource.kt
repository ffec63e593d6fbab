/*
 * Holds the per-image fields the thumbnail renderer needs for one layout slot.
 */
package com.dalsadex.image.thumb

import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product

class ProductThumbLayoutImageSource(
    val modifiedFilePath: String?,
    val source: ImageSource?,
    val layout: String?,
    @Suppress("unused")
    val font: Int?,
    val bgColor: String?
) {
    /**
     * Copies the matching fields straight from a product.
     */
    constructor(product: Product) : this(product.modifiedFilePath, product.imageSource, product.layout, product.font, product.bgColor)
}
