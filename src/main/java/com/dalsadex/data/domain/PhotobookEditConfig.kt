/*
 * Builds a ProductEditConfig for photobooks whose empty cover layout is expanded into one preview
 * page per pattern. createInstance lets ProductEditConfig resolve the variant and layouts, then
 * rewrites the chosen layouts through createLayoutsConfig. getLayoutsConfig applies the same
 * rewrite whenever layouts are fetched for another variant, so both paths produce the same pattern
 * covers.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig

class PhotobookEditConfig private constructor(
    backgroundConfig: ProductBackgroundConfig?,
    productConfig: ProductConfig,
    variantConfig: ProductVariantConfig,
    layoutsConfigs: Map<String, LayoutsConfig>,
    layoutsConfig: LayoutsConfig
) : ProductEditConfig(backgroundConfig, productConfig, variantConfig, layoutsConfigs, layoutsConfig) {

    override fun getLayoutsConfig(config: ProductVariantConfig): LayoutsConfig? {
        val layoutsConfig = super.getLayoutsConfig(config) ?: return null
        return createLayoutsConfig(backgroundConfig, productConfig, config, layoutsConfig)
    }

    companion object {
        fun createInstance(
            backgroundConfig: ProductBackgroundConfig?,
            layoutsConfigs: Map<String, LayoutsConfig>,
            productConfig: ProductConfig,
            apiCode: String
        ): PhotobookEditConfig? {
            // Returns null whenever the base factory does, without building anything.
            val config = ProductEditConfig.createInstance(
                backgroundConfig, layoutsConfigs, productConfig, apiCode
            ) ?: return null

            val layoutsConfig = createLayoutsConfig(
                config.backgroundConfig,
                config.productConfig,
                config.variantConfig,
                config.layoutsConfig
            )
            return PhotobookEditConfig(
                config.backgroundConfig,
                config.productConfig,
                config.variantConfig,
                config.layoutsConfigs,
                layoutsConfig
            )
        }

        // Replaces the empty cover page with one cover preview per available pattern
        private fun createLayoutsConfig(
            backgroundConfig: ProductBackgroundConfig?,
            productConfig: ProductConfig,
            variantConfig: ProductVariantConfig,
            layoutsConfig: LayoutsConfig
        ): LayoutsConfig {
            // The rewrite runs only when the product type carries the "pattern" tag or a default
            // pattern code is set; otherwise the layouts are returned unchanged.
            val isHasPatternTag = productConfig.type.isHasTag("pattern")
            val defaultPatternCode = productConfig.defaultPattern?.code
            if (isHasPatternTag || !defaultPatternCode.isNullOrEmpty()) {
                val items = ArrayList<LayoutPreviewPage>()
                items.addAll(layoutsConfig)
                // Only the first cover page with no items is replaced: it is removed, and the new
                // cover pages are appended at the end of the list rather than at its old position.
                var coverPage = items.firstOrNull { it.type === LayoutPreviewType.COVER && it.items.isEmpty() }
                if (coverPage != null) {
                    items.remove(coverPage)
                    // A background config must be present once an empty cover is found, since !!
                    // throws otherwise.
                    val configs = backgroundConfig!!.getConfigsByProductCode(variantConfig.apiCode)
                    val patternConfigs = configs.filter {
                        "pattern" == it.type && !it.mediaPreviewUrl.isNullOrEmpty()
                    }
                    for (patternConfig in patternConfigs) {
                        // With the tag, every pattern that has a preview image gets a page;
                        // without it, only the default pattern does. Example: patterns a, b and c
                        // with default b and no tag yield one cover for b; if none match, the
                        // result has no cover page at all.
                        if (isHasPatternTag || patternConfig.code == defaultPatternCode) {
                            val page = LayoutPreviewPage(
                                LayoutPreviewType.COVER,
                                patternConfig.code,
                                emptyList(),
                                coverPage.layout,
                                coverPage.size,
                                backgroundDecorationUrl = patternConfig.mediaPreviewUrl ?: patternConfig.thumbUrl,
                                enabled = coverPage.isEnabled
                            )
                            items.add(page)
                        }
                    }
                    // The spine is carried over from the source config unchanged.
                    return LayoutsConfig(items, layoutsConfig.spine)
                }
            }
            return layoutsConfig
        }
    }
}
