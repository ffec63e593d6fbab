/*
 * Reads a result's address object into flat string fields, each left empty when the response omits
 * that key, so callers can check for "" instead of null.
 */
package com.dalsadex.data.api.herev7

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the address object are skipped instead of failing the read, so extra fields in
 * the response do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HereV7Address(
    @field:JsonProperty("label") val label: String = "",
    @field:JsonProperty("countryCode") val countryCode: String = "",
    @field:JsonProperty("countryName") val countryName: String = "",
    @field:JsonProperty("stateCode") val stateCode: String = "",
    @field:JsonProperty("state") val state: String = "",
    @field:JsonProperty("county") val county: String = "",
    @field:JsonProperty("city") val city: String = "",
    @field:JsonProperty("street") val street: String = "",
    @field:JsonProperty("district") val district: String = "",
    @field:JsonProperty("postalCode") val postalCode: String = "",
    @field:JsonProperty("houseNumber") val houseNumber: String = ""
)
