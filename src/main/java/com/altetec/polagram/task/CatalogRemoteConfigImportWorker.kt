/*
 * Refreshes the catalog config. It requests the config from the public API for the current
 * currency in PricesService. CatalogConfigService preprocesses the raw response bytes before
 * parsing and then receives the parsed CatalogConfig for import.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.WorkerParameters
import com.altetec.polagram.domain.CatalogConfig
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.CatalogConfigService
import com.altetec.polagram.service.PricesService
import java.io.InputStream

class CatalogRemoteConfigImportWorker(context: Context, parameters: WorkerParameters) : BaseConfigHolderImportWorker<CatalogConfig>(context, parameters) {
    @Throws(Exception::class)
    override fun getConfigStream(): InputStream {
        // Request errors are not handled here; they reach doWork, which reports failure.
        return (BaseAPILoader.executeRequest(
            APIService.getInstance().publicAPI.catalogConfig(
                PricesService.currency
            )
        )
            .byteStream())
            .run { CatalogConfigService.getInstance().processRemoteConfigResponseStream(this) }
    }

    override val configClass: Class<CatalogConfig>
        get() = CatalogConfig::class.java

    override fun importRemoteConfig(config: CatalogConfig) {
        CatalogConfigService.getInstance().onImportRemoteConfig(config)
    }
}
