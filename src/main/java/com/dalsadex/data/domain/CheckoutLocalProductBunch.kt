/*
 * Adapts a local ProductBunch to the CheckoutProduct contract, using a price supplied by the
 * caller. Most members are getters that read the bunch or the view and product helpers on every
 * access, while count and debugInfo are computed once during construction. The companion builds
 * debugInfo as nested maps: one map per product, wrapped under a "bunch" key for multi-product
 * bunches, with image details, selected images and sub-products nested inside.
 */
package com.dalsadex.data.domain

import com.dalsadex.App
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductImage
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.ProductCountInfo
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.getImageRotation

/**
 * Checkout view of a local [ProductBunch] together with its price.
 * The count is taken from the bunch as a fixed count.
 */
class CheckoutLocalProductBunch(
    val bunch: ProductBunch,
    override val price: Double?,
) : CheckoutProduct {
    override val bunchId: String?
        get() = bunch.bunchId

    override val uniqueId: String
        get() = bunch.uniqueId

    override val variantSku: String
        get() = bunch.variantSku

    override val previewUri: String?
        get() = null

    /**
     * Evaluated once at construction, while most other members read the bunch again on each
     * access.
     */
    override val count: ProductCountInfo =
        bunch.countInfo.toFixedCount()

    /**
     * Throws NullPointerException when the bunch has no config; title also reads it whenever no
     * display name is available.
     */
    override val config: ProductConfigPair
        get() = bunch.config!!

    override val layoutsConfig: LayoutsConfig
        get() = bunch.layoutsConfig
    /**
     * Built eagerly at construction, so the image rotation and bounds helpers run for every image
     * path of every product as soon as the object is created.
     */
    override val debugInfo: Map<String,Any?> = getProductDebug(bunch)

    override val title: String
        get() = ProductViewHelper.getDisplayProductName(bunch)
            ?: config.productConfig.name

    override val description: String?
        get() = ProductViewHelper.getDisplayPhotosCount(bunch)

    override val options: String?
        get() = ProductViewHelper.getDisplayOptionsInfo(App.instance, bunch)

    override val isFromGallery: Boolean
        get() = ProductHelper.requireGalleryPermission(bunch.products)

    override val isInSubscription: Boolean
        get() = bunch.isInSubscription

    companion object {
        private fun getProductDebug(bunch: ProductBunch): Map<String, Any?> {
            val productDebugList = bunch.products.map { product ->
                getProductDebug(product)
            }
            // A multi-product bunch yields {"bunch": [one map per product]}; a single product
            // yields that product's map directly. first() throws when products is empty.
            return if (bunch.isBunch) {
                mapOf(
                    "bunch" to productDebugList,
                )
            } else {
                productDebugList.first()
            }
        }

        /**
         * Flat map of a product's fields; the image, selected-image and sub-product entries hold
         * maps or lists of maps, and sub-products are built by recursion.
         */
        private fun getProductDebug(product: Product): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()

            map["id"] = product.id

            map["catalog_sku"] = product.sku.catalogSku
            map["variant_sku"] = product.sku.variantSku

            // The original SKUs are added only when originalSku is non-empty.
            if (product.originalSku.isNotEmpty()) {
                map["original_catalog_sku"] = product.originalSku.catalogSku
                map["original_variant_sku"] = product.originalSku.variantSku
            }

            map["count"] = product.count

            // The image entry is the path info plus the source type name; it is null when there is
            // no image source, and then the filter at the end drops it.
            map["image"] = product.imageSource?.let { source ->
                getImageInfoDebug(source.filePath)
                    .also { map ->
                        map["source"] = source.type.name
                    }
            }

            map["cropped_image"] = product.modifiedFilePath?.let { path ->
                getImageInfoDebug(path)
            }

            map["extra"] = product.extra
            map["font"] = product.font
            map["title"] = product.title
            map["message"] = product.message

            map["bg_color"] = product.bgColor
            map["frame_color"] = product.frameColor
            map["orientation"] = product.orientation
            map["layout"] = product.layout

            map["paper_type"] = product.paperType
            map["border_size"] = product.borderSize
            map["border_color"] = product.borderColor

            // Added only when the list is non-empty; a null or empty list leaves the key out.
            if (!product.groupProductImages.isNullOrEmpty()) {
                map["selected_images"] = product.groupProductImages!!.map { image ->
                    getProductImageDebug(image)
                }
            }

            if (product.isGroupProduct) {
                map["sub_products"] = product.subProducts.map { subProduct ->
                    getProductDebug(subProduct)
                }
            }

            // Keep only the entries that have a value
            return map
                .mapNotNull {
                    if (it.value != null) {
                        it.key to it.value
                    } else {
                        null
                    }
                }
                .toMap()
        }

        /**
         * Null values are kept in this map because, unlike the product map, it is not filtered.
         */
        private fun getProductImageDebug(image: ProductImage): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["id"] = image.id
            map["source"] = image.source.type.name
            map["source_id"] = image.source.imageId
            map["file_path"] = image.source.filePath
            map["create_time"] = image.source.imageCreateTime
            map["select_time"] = image.source.selectTime
            return map
        }

        /**
         * Returns a mutable map so that callers can add keys, as the image entry does when it adds
         * its source type.
         */
        private fun getImageInfoDebug(path: String): MutableMap<String, Any?> {
            return mutableMapOf<String, Any?>().also { map ->
                map["path"] = path
                map["exif_rotation"] = getImageRotation(path)
                val bounds = ImageUtil.getImageBounds(path)
                map["width"] = bounds.outWidth
                map["height"] = bounds.outHeight
            }
        }
    }
}
