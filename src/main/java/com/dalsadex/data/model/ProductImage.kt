/*
 * Links one image source to a product. `productId` returns the attached product's id once that id
 * is non-zero, and the stored value otherwise. Equality and hash depend only on `source`, so two
 * images with the same source are equal whatever product they belong to.
 */
package com.dalsadex.data.model

data class ProductImage(
    val source: ImageSource
): Identifiable() {

    var productId: Long = 0
        get() = relatedProduct?.id?.takeIf { it != 0L } ?: field

    var relatedProduct: Product? = null
        set(value) {
            // Null and repeated assignments are ignored, so an image, once linked, cannot be
            // unlinked by setting null.
            if (field != value && value != null) {
                field = value
                productId = value.id
            }
        }

    constructor(product: Product, source: ImageSource) : this(source) {
        relatedProduct = product
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProductImage && source == other.source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String {
        return "ProductImage(source=$source, productId=$productId, relatedProduct=$relatedProduct)"
    }

    companion object {
        const val TABLE_NAME = "product_image"

        const val FIELD_PRODUCT_ID = "product_id"
    }
}
