/*
 * Fetches the products config for the current price currency from the public API. The response
 * body goes through ProductConfigService for processing, and the parsed ProductsConfig is passed
 * back to that service to import.
 */
package com.altetec.polagram.task

import android.content.Context

import androidx.work.WorkerParameters

import com.altetec.polagram.domain.ProductsConfig
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductConfigService

import java.io.InputStream

class ProductRemoteConfigImportWorker(context: Context, parameters: WorkerParameters) :
    BaseConfigHolderImportWorker<ProductsConfig>(context, parameters) {
    override fun getConfigClass(): Class<ProductsConfig> = ProductsConfig::class.java

    /**
     * The currency is read when this runs, so the fetched config matches the currency active at
     * that moment.
     */
    override fun getConfigStream(): InputStream {
        return ProductConfigService.getInstance().processRemoteConfigResponseStream(
            BaseAPILoader.executeRequest(APIService.getInstance().publicAPI.productsConfig(PricesService.getCurrency()))
                .byteStream()
        )
    }

    override fun importRemoteConfig(config: ProductsConfig) {
        ProductConfigService.getInstance().onImportRemoteConfig(config)
    }

}
