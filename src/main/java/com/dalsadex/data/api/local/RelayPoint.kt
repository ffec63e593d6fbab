/*
 * Carries one relay point read from JSON, where logo maps to relayImage and every value may be
 * null.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and because every parameter defaults to null, a missing key gives null
 * instead of a deserialization failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RelayPoint(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("addressLines") val addressLines: List<String>? = null,
    @JsonProperty("city") val city: String? = null,
    @JsonProperty("zipCode") val zipCode: String? = null,
    @JsonProperty("latitude") val latitude: Double? = null,
    @JsonProperty("longitude") val longitude: Double? = null,
    @JsonProperty("distance") val distance: Int? = null,
    @JsonProperty("country") val country: String? = null,
    @JsonProperty("logo") val relayImage: String? = null,
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("pinLogo") val pinLogo: String? = null
)
