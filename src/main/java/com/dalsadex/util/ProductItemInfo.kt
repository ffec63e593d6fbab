/*
 * Adapts a Product to ProductInfo; each property reads from the product when it is accessed, and
 * only the position is held by this object.
 */
package com.dalsadex.util

import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product

internal class ProductItemInfo(private val product: Product, override val position: Int) : ProductInfo {
    override val id: Long get() = product.id
    override val sku: String? get() = product.variantSku
    override val count: Int get() = product.count
    override val extra: Int get() = product.extra
    override val layout: String? get() = product.layout
    override val bgColor: String? get() = product.bgColor
    override val borderColor: String? get() = product.borderColor
    override val borderSize: Double? get() = product.borderSize
    override val paperType: String? get() = product.paperType
    override val imageSource: ImageSource? get() = product.imageSource
}
