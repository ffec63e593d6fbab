/*
 * Parses the configuration JSON as a list whose elements Jackson builds as instances of
 * configClass, so a subclass only supplies the element class.
 */
package com.altetec.polagram.service

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseTransientConfigListService<CONFIG>(configFileName: String) :
    BaseConfigHolderService<List<CONFIG>>(configFileName) {

    @Throws(IOException::class)
    override fun createConfig(stream: InputStream): List<CONFIG> {
        val objectMapper = ObjectMapper()
        // The collection type carries the element class, which a plain List class cannot express.
        val valueType = objectMapper.typeFactory.constructCollectionType(List::class.java, configClass)
        val config = objectMapper.readValue<Any>(stream, valueType) as List<CONFIG>
        return config
    }

    /**
     *
     * @return Класс конфигурации
     */
    protected abstract val configClass: Class<CONFIG>
}
