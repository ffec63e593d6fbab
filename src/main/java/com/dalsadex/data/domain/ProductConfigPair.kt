/*
 * Pairs a product config with one of its variants, deriving the sku and tracking config on each
 * access. createInstance returns a StaticProductConfigPair.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.model.ProductSku
import com.dalsadex.tracking.TrackingProductConfig

interface ProductConfigPair {

    val productConfig: ProductConfig

    val variantConfig: ProductVariantConfig

    val sku: ProductSku
        get() = productConfig.getSku(variantConfig.sku)

    val trackingConfig: TrackingProductConfig
        get() = TrackingProductConfig(productConfig, variantConfig)

    /**
     * This is an overload that takes a ProductConfigPair, not an override of Any.equals, so ==
     * does not call it.
     */
    fun equals(pair: ProductConfigPair): Boolean {
        return productConfig == pair.productConfig
                && variantConfig == pair.variantConfig
    }

    companion object {
        fun createInstance(config: ProductConfig, variantConfig: ProductVariantConfig): ProductConfigPair =
            StaticProductConfigPair(config, variantConfig)

    }
}
