/*
 * Holds one corner point as latitude and longitude from capitalized JSON keys, each 0.0 when
 * missing.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TopLeft(
    @JsonProperty("Latitude")
    val latitude: Double = 0.0,
    @JsonProperty("Longitude")
    val longitude: Double = 0.0
)
