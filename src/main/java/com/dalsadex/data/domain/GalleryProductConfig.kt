/*
 * Extends the product edit configuration with a gallery mode and a cached flag that tells whether
 * the product's image sources are linked. Instances come only from createInstance, which first
 * builds a base ProductEditConfig and then copies its parts into this subclass.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.util.ProductHelper

class GalleryProductConfig private constructor(
    backgroundConfig: ProductBackgroundConfig?,
    productConfig: ProductConfig,
    variantConfig: ProductVariantConfig,
    layoutsConfigs: Map<String, LayoutsConfig>,
    layoutsConfig: LayoutsConfig,
    val mode: GalleryProductMode
) : ProductEditConfig(
    backgroundConfig,
    productConfig,
    variantConfig,
    layoutsConfigs,
    layoutsConfig
) {

    /**
     * Computed at construction from the product type and the current layouts config, then
     * refreshed by setVariantConfig.
     */
    var isImageSourcesLinked = ProductHelper.isProductImageSourcesLinked(productConfig.type, layoutsConfig)
        private set

    override fun setVariantConfig(sku: String): Boolean {
        // The flag is recomputed only when the base call reports a change. An unchanged sku keeps
        // the cached value, while a successful switch refreshes the flag against the updated
        // configuration.
        val changed = super.setVariantConfig(sku)
        if (changed) {
            isImageSourcesLinked = ProductHelper.isProductImageSourcesLinked(productConfig.type, layoutsConfig)
        }
        return changed
    }

    override fun toString() =
        "GalleryProductConfig(mode=$mode, productSku=${productConfig.sku}, " +
                "groupSku=${productConfig.groupSku}, variantSku=${variantConfig.sku})"

    companion object {

        fun createInstance(
            backgroundConfig: ProductBackgroundConfig?,
            layoutsConfigs: Map<String, LayoutsConfig>,
            productConfig: ProductConfig,
            productSku: String,
            mode: GalleryProductMode
        ): GalleryProductConfig? {
            var config = ProductEditConfig.createInstance(
                backgroundConfig,
                layoutsConfigs,
                productConfig,
                productSku
            )
            // A null from the base factory passes straight to the caller, so no gallery config is
            // built without a base one.
            if (config == null) return null
            return GalleryProductConfig(
                config.backgroundConfig,
                config.productConfig,
                config.variantConfig,
                config.layoutsConfigs,
                config.layoutsConfig,
                mode
            )
        }
    }
}
