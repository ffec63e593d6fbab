/*
 * Parses the config as a JSON array of getConfigClass() items with Jackson. It rejects an empty
 * list, so an empty array counts as a broken config. objectMapper must be set first.
 */
package com.dalsadex.service

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseTransientConfigListService<CONFIG>(configName: String) : BaseConfigService<List<CONFIG>>(configName) {
    abstract fun getConfigClass(): Class<CONFIG>

    lateinit var objectMapper: ObjectMapper

    @Throws(IOException::class)
    override fun createConfig(stream: InputStream): List<CONFIG> {
        // The list type is built at runtime from getConfigClass(), because CONFIG is erased.
        val collectionType = objectMapper.typeFactory.constructCollectionType(MutableList::class.java, getConfigClass())
        return objectMapper.readValue(stream, collectionType)
    }

    override fun validateConfig(config: List<CONFIG>) {
        if (config.isEmpty()) {
            throw Exception("Missing config items")
        }
    }
}
