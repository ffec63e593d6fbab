/*
 * Holds a product config and one variant config as fixed values given at construction.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig

/**
 * [ProductConfigPair] implementation for statically loaded objects
 */
internal class StaticProductConfigPair(
    override val productConfig: ProductConfig,
    override val variantConfig: ProductVariantConfig
) : ProductConfigPair {

    /**
     * Prints the interface name rather than the class name, e.g. ProductConfigPair(productSku=A,
     * groupSku=B, variantSku=C).
     */
    override fun toString(): String {
        return "ProductConfigPair(productSku=${productConfig.sku}, " +
                "groupSku=${productConfig.groupSku}, " +
                "variantSku=${variantConfig.sku})"
    }

}
