/*
 * Parses the config as a single JSON object of getConfigClass() with Jackson. objectMapper must be
 * set before the first read, and validation is left to subclasses.
 */
package com.dalsadex.service

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseTransientConfigService<CONFIG>(configName: String) : BaseConfigService<CONFIG>(configName) {
    abstract fun getConfigClass(): Class<CONFIG>

    lateinit var objectMapper: ObjectMapper

    @Throws(IOException::class)
    override fun createConfig(stream: InputStream): CONFIG {
        return objectMapper.readValue(stream, getConfigClass())
    }
}
