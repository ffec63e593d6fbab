/*
 * Loads a single product config for a catalog SKU in the current locale language. It takes the
 * first element of the returned list, and the result is cached per language and SKU.
 */
package com.dalsadex.api.load

import android.app.Application
import com.dalsadex.core.R
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.service.PublicConfigAPIProvider

class ProductConfigLoadProvider : BaseLoadProvider<ProductConfig, List<ProductConfig>>() {

    lateinit var publicConfigApi: PublicConfigAPIProvider
    lateinit var context: Application

    override fun createLoadRequest(variantSku: String) = ProductConfigLoadRequest(variantSku)
    override fun getConfig(variantSku: String) = loadConfig(variantSku)

    inner class ProductConfigLoadRequest(private val catalogSku: String) : ConfigLoadRequest() {
        private val language = context.getString(R.string.locale_language)
        // Language "de" with SKU "X1" gives the key "de:X1", so each language keeps its own cache
        // entry.
        override val cacheKey = "$language:$catalogSku"

        override fun getApiCall(cacheControl: String?) = publicConfigApi.getProductConfig(catalogSku, language, cacheControl)
        // first() throws NoSuchElementException if the response list is empty.
        override fun createConfig(response: List<ProductConfig>) = response.first()
    }
}
