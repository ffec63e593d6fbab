/*
 * Looks up single product entries in the ProductsInfoConfig that the inherited getConfig()
 * supplies, and binds that base class to a raw default resource, a preferences provider and a
 * remote import worker. Both lookups return null when no config is available or when no entry
 * matches.
 */
package com.altetec.polagram.service

import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.domain.ProductsInfoConfig
import com.altetec.polagram.preferences.ConfigPreferencesProvider
import com.altetec.polagram.task.ProductsInfoRemoteConfigImportWorker

private const val CONFIG_NAME = "product_info"

private const val WORKER_NAME = "ProductInfo"

object ProductInfoConfigService :
    BaseTransientConfigService<ProductsInfoConfig>(CONFIG_NAME) {
    override val defaultConfigId: Int = R.raw.product_info
    override val enabled: Boolean = true

    override val configClass: Class<ProductsInfoConfig> = ProductsInfoConfig::class.java
    /**
     * The provider is fetched by key and cast, so if that key does not hold a
     * ConfigPreferencesProvider, the cast throws when this object is first initialised.
     */
    override val preferencesProvider: ConfigPreferencesProvider =
        PreferencesManager["products_details"] as ConfigPreferencesProvider

    override val remoteWorkerName: String = WORKER_NAME
    override val remoteConfigImportWorkerClass: Class<ProductsInfoRemoteConfigImportWorker> =
        ProductsInfoRemoteConfigImportWorker::class.java

    fun getConfig(sku: String): ProductInfoConfig? {
        // The two seasonal SKUs resolve to the "book_14x14_soft_pattern" entry, so
        // "book_14x14_soft_pattern_spring_co" returns that base product's info. Any other SKU must
        // match exactly, and the first match wins.
        getConfig()?.let { config ->
            return when (sku) {
                "book_14x14_soft_pattern_mothers_day",
                "book_14x14_soft_pattern_spring_co" -> config.products.firstOrNull { it.sku == "book_14x14_soft_pattern" }
                else -> config.products.firstOrNull { it.sku == sku }
            }
        }
        return null
    }

    fun getConfigByGroupApiCode(apiCode: String): ProductInfoConfig? {
        getConfig()?.let { config ->
            return config.products.firstOrNull {
                // An entry with a non-empty apiAltCode is matched only on that code, and its
                // apiCode is ignored.
                if (it.apiAltCode.isNullOrEmpty()) it.apiCode == apiCode else it.apiAltCode == apiCode
            }
        }
        return null
    }
}
