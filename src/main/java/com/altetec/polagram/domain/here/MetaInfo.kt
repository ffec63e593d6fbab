/*
 * Reads the paging and timestamp values from JSON as plain strings, without parsing them.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An absent key leaves its value as an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MetaInfo(
    @JsonProperty("NextPageInformation")
    val nextPageInformation: String = "",
    @JsonProperty("Timestamp")
    val timestamp: String = ""
)
