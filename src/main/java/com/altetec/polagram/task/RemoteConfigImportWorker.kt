/*
 * Fetches the general app config from the public API. ConfigService processes the response stream,
 * and the parsed Config goes back to the same service to import.
 */
package com.altetec.polagram.task

import android.content.Context

import androidx.work.WorkerParameters

import com.altetec.polagram.domain.Config
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.ConfigService

import java.io.InputStream

class RemoteConfigImportWorker(context: Context, parameters: WorkerParameters) :
    BaseConfigHolderImportWorker<Config>(context, parameters) {

    /**
     * Type the processed stream is parsed into before importRemoteConfig receives it.
     */
    override fun getConfigClass(): Class<Config> = Config::class.java

    override fun getConfigStream(): InputStream {
        return ConfigService.processRemoteConfigResponseStream(
            BaseAPILoader.executeRequest(APIService.getInstance().publicAPI.getConfig()).byteStream()
        )
    }

    override fun importRemoteConfig(config: Config) {
        ConfigService.onImportRemoteConfig(config)
    }
}
