/*
 * Holds one access-point latitude/longitude pair, each defaulting to 0.0.
 */
package com.dalsadex.data.api.herev7

import com.fasterxml.jackson.annotation.JsonProperty

data class HereV7Access(
    @JsonProperty("lat") val lat: Double = 0.0,
    @JsonProperty("lng") val lng: Double = 0.0
)
