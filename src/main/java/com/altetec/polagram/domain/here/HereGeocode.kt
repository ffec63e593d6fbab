/*
 * Top-level holder for a geocode JSON reply, and its Response defaults to Response() when the key
 * is absent.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HereGeocode(
    @JsonProperty("Response")
    val response: Response = Response()
)
