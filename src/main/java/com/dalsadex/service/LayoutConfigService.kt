/*
 * Supplies layout configurations per product SKU. readConfigFile merges all bundled raw layout
 * resources into one list of LayoutVariantConfig, which the base class returns from getConfig.
 * getLayoutsConfig and requireLayoutsConfig use isDynamicLayout to choose between the remote load
 * provider and the local list filtered by SKU. They differ only on a failed remote load: the first
 * returns null, the second throws.
 */
package com.dalsadex.service

import android.app.Application
import com.dalsadex.api.load.LayoutsConfigLoadProvider
import com.dalsadex.core.R
import com.dalsadex.data.api.local.LayoutVariantConfig
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig

private const val PREFERENCES_LAYOUTS = "layouts"

class LayoutConfigService : BaseTransientConfigListService<LayoutVariantConfig>(PREFERENCES_LAYOUTS) {

    lateinit var configLoadProvider: LayoutsConfigLoadProvider

    lateinit var context: Application

    private val configResources = listOf(
        R.raw.layouts,
        R.raw.layouts_calendar,
        R.raw.layouts_canvas,
        R.raw.layouts_metallic_print,
        R.raw.layouts_magnet,
        R.raw.layouts_poster,
        R.raw.layouts_framed_print,
        R.raw.layouts_print,
        R.raw.layouts_sticker,
        R.raw.layouts_greetingcard,
        R.raw.layouts_postcard
    )

    /**
     * Base types eligible for dynamic layouts. POSTCARD is not listed because it has its own
     * remote flag.
     */
    private val dynamicLayoutsProducts = arrayOf(
        ProductType.BOOK,
        ProductType.CALENDAR,
        ProductType.ALUMINUM_PLATE,
        ProductType.CANVAS,
        ProductType.POSTER,
        ProductType.FRAMED_PRINT
    )

    override fun getConfigClass() = LayoutVariantConfig::class.java

    override fun readConfigFile(): List<LayoutVariantConfig> {
        val configs = mutableListOf<LayoutVariantConfig>()

        // Failures are handled per resource, so configs read from other resources are kept and the
        // result may be partial or empty.
        configResources.forEach { resource ->
            try {
                configs.addAll(AppService.context.resources.openRawResource(resource).use {
                    createConfig(it)
                })
            } catch (e: Exception) {
                // Skip resources that cannot be read
            }
        }

        return configs
    }

    fun isDynamicLayout(config: ProductTypeConfig, sku: String): Boolean {
        // The global remote flag gates everything. With it on, a POSTCARD follows its own flag,
        // and any other type, for example CANVAS, qualifies only if it is listed in
        // dynamicLayoutsProducts.
        val remoteConfig = RemoteConfigService
        if (!remoteConfig.isDynamicLayoutsEnabled()) {
            return false
        }

        return if (config.baseType == ProductType.POSTCARD) {
            remoteConfig.isDynamicLayoutsPostcardEnabled()
        } else {
            config.baseType in dynamicLayoutsProducts
        }
    }

    fun getLayoutsConfig(config: ProductTypeConfig, sku: String): LayoutsConfig? {
        return if (isDynamicLayout(config, sku)) {
            configLoadProvider.getConfig(sku).getOrNull()
        } else {
            getLocalLayoutsConfig(sku)
        }
    }

    fun requireLayoutsConfig(config: ProductTypeConfig, sku: String): LayoutsConfig {
        return if (isDynamicLayout(config, sku)) {
            configLoadProvider.getConfig(sku).getOrThrow()
        } else {
            getLocalLayoutsConfig(sku)
        }
    }

    fun getLocalLayoutsConfig(sku: String): LayoutsConfig {
        // Collects the page of every variant whose productSkus contain the sku. An unknown sku, or
        // no loaded config, yields an empty LayoutsConfig rather than null.
        val configs = getConfig()?.filter { sku in it.productSkus }?.map { it.page } ?: emptyList()
        return LayoutsConfig(configs)
    }
}
