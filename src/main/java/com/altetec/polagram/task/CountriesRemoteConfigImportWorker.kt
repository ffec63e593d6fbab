/*
 * Refreshes the country list. It requests the countries config from the public API, and
 * ProductInfoConfigService preprocesses the raw response bytes. After parsing the stream as a JSON
 * array, it hands the CountryConfig list to CountryConfigService.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.WorkerParameters
import com.altetec.polagram.domain.CountryConfig
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.CountryConfigService
import com.altetec.polagram.service.ProductInfoConfigService
import java.io.InputStream

class CountriesRemoteConfigImportWorker(context: Context, parameters: WorkerParameters) : BaseConfigListHolderImportWorker<CountryConfig>(context, parameters) {
    @Throws(Exception::class)
    override fun getConfigStream(): InputStream {
        return (BaseAPILoader.executeRequest(APIService.getInstance().publicAPI.countriesConfig())
                .byteStream())
            .run { ProductInfoConfigService.processRemoteConfigResponseStream(this) }
    }

    override val configClass: Class<CountryConfig>
        get() = CountryConfig::class.java

    /**
     * The parsed list is passed as one whole list, not item by item.
     */
    override fun importRemoteConfig(configs: List<CountryConfig>) {
        CountryConfigService.onImportRemoteConfig(configs)
    }
}
