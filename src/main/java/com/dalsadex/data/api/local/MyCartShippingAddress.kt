/*
 * Holds a shipping address read from JSON; unknown keys are skipped, missing keys default to empty
 * strings, and only state may be null.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyCartShippingAddress (
    @JsonProperty("street") val street: String = "",
    @JsonProperty("postal_code") val postalCode: String = "",
    @JsonProperty("town") val town: String = "",
    @JsonProperty("state") val state: String? = null,
    @JsonProperty("country") val country: String = "",
)
