/*
 * Fetches the products info config from the public API, with no parameters.
 * ProductInfoConfigService processes the response stream, and the parsed ProductsInfoConfig goes
 * back to the same service to import.
 */
package com.altetec.polagram.task

import android.content.Context

import androidx.work.WorkerParameters

import com.altetec.polagram.domain.ProductsInfoConfig
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.ProductInfoConfigService

import java.io.InputStream

class ProductsInfoRemoteConfigImportWorker(context: Context, parameters: WorkerParameters) :
    BaseConfigHolderImportWorker<ProductsInfoConfig>(context, parameters) {
    override fun getConfigClass(): Class<ProductsInfoConfig> = ProductsInfoConfig::class.java

    /**
     * The raw response bytes are handed to the service, and the stream it returns is what gets
     * parsed.
     */
    override fun getConfigStream(): InputStream {
        return ProductInfoConfigService.processRemoteConfigResponseStream(
            BaseAPILoader.executeRequest(APIService.getInstance().publicAPI.productsInfoConfig()).byteStream()
        )
    }

    override fun importRemoteConfig(config: ProductsInfoConfig) {
        ProductInfoConfigService.onImportRemoteConfig(config)
    }

}
