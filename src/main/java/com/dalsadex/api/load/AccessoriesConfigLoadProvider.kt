/*
 * Loads the accessory configs for a variant SKU through the base provider's cache-then-network
 * flow and returns the list unchanged. Both lateinit fields must be assigned before the first
 * load, because each request reads the locale string while it is being built.
 */
package com.dalsadex.api.load

import android.app.Application
import com.dalsadex.core.R
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.service.PublicConfigAPIProvider

class AccessoriesConfigLoadProvider : BaseLoadProvider<List<ProductConfig>, List<ProductConfig>>() {

    lateinit var publicConfigApi: PublicConfigAPIProvider
    lateinit var context: Application

    override fun createLoadRequest(variantSku: String) = AccessoryConfigLoadRequest(variantSku)
    override fun getConfig(variantSku: String) = loadConfig(variantSku)

    inner class AccessoryConfigLoadRequest(private val variantSku: String) : ConfigLoadRequest() {
        private val language = context.getString(R.string.locale_language)
        // The key is only the SKU, so a cached list is reused even after the locale language
        // changes.
        override val cacheKey = variantSku
        override fun getApiCall(cacheControl: String?) = publicConfigApi.getAccessoriesConfig(cacheControl, variantSku, language)
        override fun createConfig(response: List<ProductConfig>) = response
    }
}
