/*
 * Parses the configuration JSON with a new Jackson ObjectMapper into a single object of the
 * subclass's configClass. A parse failure throws out of createConfig, and the base class's readers
 * catch it and return a null config.
 */
package com.altetec.polagram.service

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseTransientConfigService<CONFIG>(name: String) : BaseConfigHolderService<CONFIG>(name) {

    @Throws(IOException::class)
    override fun createConfig(stream: InputStream): CONFIG {
        val objectMapper = ObjectMapper()
        return objectMapper.readValue(stream, configClass)
    }

    /**
     *
     * @return Класс конфигурации
     */
    protected abstract val configClass: Class<CONFIG>
}
