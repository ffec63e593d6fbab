/*
 * Loads the pattern colour configs for a variant SKU through the base provider's
 * cache-then-network flow and wraps the list in a ProductBackgroundConfig. The API field must be
 * set before the first load, and loaded results are cached per SKU.
 */
package com.dalsadex.api.load

import android.app.Application
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.service.PublicConfigAPIProvider

class BackgroundConfigLoadProvider : BaseLoadProvider<ProductBackgroundConfig, List<PatternColorsConfig>>() {

    lateinit var publicConfigApi: PublicConfigAPIProvider
    lateinit var context: Application

    override fun createLoadRequest(variantSku: String) = BackgroundConfigLoadRequest(variantSku)
    override fun getConfig(variantSku: String) = loadConfig(variantSku)

    inner class BackgroundConfigLoadRequest(private val variantSku: String) : ConfigLoadRequest() {
        override val cacheKey = variantSku
        override fun getApiCall(cacheControl: String?) = publicConfigApi.getPatternColorsConfigs(cacheControl, variantSku)
        // The wrapper is built once per successful load, and the cache then holds it, not the raw
        // list.
        override fun createConfig(response: List<PatternColorsConfig>) = ProductBackgroundConfig(response)
    }
}
