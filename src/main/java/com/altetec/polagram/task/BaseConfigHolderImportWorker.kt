/*
 * Adds the JSON parsing step for config workers whose payload is a single object: readConfig maps
 * the whole stream onto configClass using a new Jackson ObjectMapper on each call.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.WorkerParameters
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseConfigHolderImportWorker<CONFIG>(context: Context, parameters: WorkerParameters) : BaseConfigImportWorker<CONFIG>(context, parameters) {
    protected abstract val configClass: Class<CONFIG>

    @Throws(IOException::class)
    override fun readConfig(stream: InputStream): CONFIG {
        val mapper = ObjectMapper()
        return mapper.readValue(stream, configClass)
    }
}
