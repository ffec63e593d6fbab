/*
 * Gathers arbitrary JSON entries into a map through Jackson's any-setter.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonAnySetter

import java.util.HashMap

class PlacedProductPreviews {
    private val previews: MutableMap<String, String> = HashMap()

    @JsonAnySetter
    fun add(key: String, value: String) {
        previews[key] = value
    }

    /**
     * Yields a key, not a value; with several keys, HashMap order decides which one.
     */
    val uri: String?
        get() = if (previews.isEmpty()) null else previews.keys.iterator().next()

    fun size(): Int {
        return previews.size
    }
}
