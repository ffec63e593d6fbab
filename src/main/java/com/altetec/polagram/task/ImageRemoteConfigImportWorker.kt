/*
 * Refreshes image asset settings. It calls an external API rather than the public one, and the
 * domain and environment come from string resources. ImageConfigService preprocesses the response
 * bytes and then imports the parsed AssetsConfig.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.WorkerParameters
import com.altetec.polagram.R
import com.altetec.polagram.domain.AssetsConfig
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.ImageConfigService
import java.io.InputStream

class ImageRemoteConfigImportWorker(context: Context, parameters: WorkerParameters) : BaseConfigHolderImportWorker<AssetsConfig>(context, parameters) {
    @Throws(Exception::class)
    override fun getConfigStream(): InputStream {
        // Both resource values are read on every run, so the request target follows the app's
        // resources and not a fixed address in code.
        return BaseAPILoader.executeRequest((applicationContext.getString(R.string.amazon_config_domain).let { domain ->
            applicationContext.getString(R.string.amazon_config_environment).let { environment ->
                APIService.getInstance().getExternalApi().getImageAssetsConfig(domain, environment)
            }
        })).byteStream().run { ImageConfigService.getInstance().processRemoteConfigResponseStream(this) }
    }

    override val configClass: Class<AssetsConfig>
        get() = AssetsConfig::class.java

    override fun importRemoteConfig(config: AssetsConfig) {
        ImageConfigService.getInstance().onImportRemoteConfig(config)
    }
}
