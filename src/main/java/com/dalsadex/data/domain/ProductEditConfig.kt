/*
 * Holds a mutable product and variant selection together with that variant's layouts, looked up by
 * variant sku in layoutsConfigs. The background config is fixed at construction and falls back to
 * an empty one.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig

open class ProductEditConfig(
    config: ProductBackgroundConfig?,
    override var productConfig: ProductConfig,
    override var variantConfig: ProductVariantConfig,
    val layoutsConfigs: Map<String, LayoutsConfig>,
    var layoutsConfig: LayoutsConfig
) : ProductConfigPair {

    open fun setVariantConfig(variantSku: String): Boolean {
        // Returns false and leaves both fields untouched unless the variant and its layouts are
        // both found.
        val config = productConfig.variants.find { it.sku == variantSku } ?: return false
        val layoutsConfig = getLayoutsConfig(config) ?: return false
        this.layoutsConfig = layoutsConfig
        this.variantConfig = config
        return true
    }

    /**
     * Subclasses can override this lookup, which changes setVariantConfig. createInstance still
     * reads the map directly.
     */
    open fun getLayoutsConfig(config: ProductVariantConfig): LayoutsConfig? {
        return layoutsConfigs[config.sku]
    }

    val backgroundConfig: ProductBackgroundConfig = config
        ?: ProductBackgroundConfig(emptyList())

    override fun toString(): String {
        return "ProductEditConfig(productSku=${productConfig.sku}, groupSku=${productConfig.groupSku}, variantSku=${variantConfig.sku})"
    }

    companion object {
        fun createInstance(
            config: ProductBackgroundConfig?,
            layoutsConfigs: Map<String, LayoutsConfig>,
            productConfig: ProductConfig,
            variantSku: String
        ): ProductEditConfig? {
            // Returns null when the sku matches no variant or that variant has no layouts entry.
            val variantConfig = productConfig.variants.find { it.sku == variantSku } ?: return null
            val layoutsConfig = layoutsConfigs[variantConfig.sku] ?: return null
            return ProductEditConfig(config, productConfig, variantConfig, layoutsConfigs, layoutsConfig)
        }
    }
}
