/*
 * Holds a latitude/longitude pair read from capitalized JSON keys, and a missing key leaves that
 * coordinate at 0.0.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DisplayPosition(
    @JsonProperty("Latitude")
    val latitude: Double = 0.0,
    @JsonProperty("Longitude")
    val longitude: Double = 0.0
)
