/*
 * Loads the layouts config for a variant SKU through the base provider's flow and rejects an empty
 * response. Both lateinit fields must be set before the first load.
 */
package com.dalsadex.api.load

import android.app.Application
import com.dalsadex.api.R
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.exception.WebServiceException
import com.dalsadex.service.PublicConfigAPIProvider

class LayoutsConfigLoadProvider : BaseLoadProvider<LayoutsConfig, LayoutsConfig>() {

    lateinit var publicConfigApi: PublicConfigAPIProvider
    lateinit var context: Application

    override fun getConfig(variantSku: String) = loadConfig(variantSku)
    override fun createLoadRequest(variantSku: String) = LayoutsConfigLoadRequest(variantSku)

    inner class LayoutsConfigLoadRequest(private val variantSku: String) : ConfigLoadRequest() {
        override val cacheKey = variantSku

        override fun getApiCall(cacheControl: String?) = publicConfigApi.getLayoutsConfig(cacheControl, variantSku)
        override fun createConfig(response: LayoutsConfig) = response.run {
            // An empty config throws a WebServiceException with code 0 and the localized
            // "unavailable" text. Because it is thrown inside the success listener, that response
            // is never stored in the cache.
            if (isEmpty) throw WebServiceException(0, context.getString(R.string.webservice_unavailable))
            response
        }
    }

}
