/*
 * Groups one or more products under an optional bunch id, with the first product acting as the
 * main one for sku, id and equality. Configs are attached after construction, usually through
 * Builder. countInfo is derived from the whole bunch and cached until layoutsConfig is reassigned.
 * A split partner sets isSplit and can change uniqueId.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.model.Product
import com.dalsadex.util.ProductCountInfo

class ProductBunch(
    val bunchId: String?,
    val products: List<Product>,
    val countLimit: Int? = null,
    val isInSubscription: Boolean = false
) {


    var splitBunch: ProductBunch? = null

    val isBunch: Boolean
        get() = !bunchId.isNullOrEmpty()

    val variantSku: String
        get() = mainProduct.sku.variantSku

    /**
     * Throws NoSuchElementException when products is empty, so every member that reads it needs at
     * least one product.
     */
    val mainProduct: Product
        get() = products.first()

    var layoutsConfig: LayoutsConfig = LayoutsConfig(emptyList())
        set(value) {
            field = value
            // Drops the cached count so countInfo is recomputed against the new layouts; no other
            // property change clears it.
            layoutCountInfo = null
        }
    var backgroundConfig: ProductBackgroundConfig? = null

    var originalConfig: ProductConfigPair? = null
    var config: ProductConfigPair? = null

    private var layoutCountInfo: ProductCountInfo? = null
    val countInfo: ProductCountInfo
        get() {
            if (layoutCountInfo == null) {
                layoutCountInfo = ProductCountInfo.createInstance(this)
            }
            return layoutCountInfo!!
        }

    val isSplit: Boolean
        get() = splitBunch != null

    val uniqueId: String
        get() {
            val uniqueId = mainProduct.uniqueId

            // For example, a main id "P1000123" whose split partner also reports "P1000123"
            // becomes "P1000000". Inside a subscription the id is returned unchanged.
            if (isSplit && !isInSubscription && splitBunch?.uniqueId == uniqueId) {
                // split bunch outside a subscription shares the main product's id:
                // replace the last 3 symbols with "000" to keep the ids distinct
                return uniqueId.dropLast(3) + "000"
            }
            return uniqueId
        }

    /**
     * Copies only bunchId and the four configs; products, countLimit and isInSubscription start at
     * the Builder defaults.
     */
    fun copyToBuilder(): Builder {
        return Builder(bunchId = bunchId).apply {
            layoutsConfig = this@ProductBunch.layoutsConfig
            backgroundConfig = this@ProductBunch.backgroundConfig
            originalConfig = this@ProductBunch.originalConfig
            config = this@ProductBunch.config
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductBunch) return false

        return bunchId == other.bunchId
                && products.size == other.products.size
                && mainProduct.id == other.mainProduct.id
                && uniqueId == other.uniqueId
                && isSplit == other.isSplit
                && isInSubscription == other.isInSubscription
    }

    /**
     * Hashes a subset of the fields that equals compares, so bunches that are equal still hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = bunchId?.hashCode() ?: 0
        result = 31 * result + products.size
        result = 31 * result + mainProduct.id.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds a fresh count instead of reading countInfo, so printing never fills the cache.
        val quantity = ProductCountInfo.createInstance(this)
        val quantityString = "${quantity.outerCount} x ${quantity.innerCount}"
        return "ProductBunch(bunchId=$bunchId, products=$products, isBunch=$isBunch, mainProduct=$mainProduct, " +
                "quantity=$quantityString, isInSubscription=$isInSubscription, isSplit=$isSplit, " +
                "splitBunch=$splitBunch, " +
                "uniqueId='$uniqueId')"
    }

    class Builder(var bunchId: String? = null) {
        val products: MutableList<Product> = ArrayList()
        var layoutsConfig: LayoutsConfig? = null
        var backgroundConfig: ProductBackgroundConfig? = null
        var countLimit: Int? = null
        var originalConfig: ProductConfigPair? = null
        var config: ProductConfigPair? = null
        var isInSubscription = false

        fun build(): ProductBunch {
            return ProductBunch(bunchId, products, countLimit, isInSubscription).apply {
                // A null builder value keeps the empty default; in either case the setter runs and
                // clears the cached count.
                layoutsConfig = this@Builder.layoutsConfig ?: layoutsConfig
                backgroundConfig = this@Builder.backgroundConfig
                originalConfig = this@Builder.originalConfig
                config = this@Builder.config
            }
        }
    }
}
