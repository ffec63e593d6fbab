/*
 * Holds one key/value pair read from JSON, and a key missing from the JSON leaves that field as an
 * empty string.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalDataItem(
    @JsonProperty("value")
    val value: String = "",
    @JsonProperty("key")
    val key: String = ""
)
