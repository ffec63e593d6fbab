/*
 * Maps a JSON address object to plain strings plus a list of extra key/value items. Every field
 * has a default, so a missing key gives an empty string or an empty list instead of failing.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped. Aliased fields accept either a lowerCamel or a Capitalized key, while
 * AdditionalData and Label bind only by their exact capitalized names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Address(
    @JsonProperty("AdditionalData")
    val additionalData: List<AdditionalDataItem> = emptyList(),
    @JsonAlias("district", "District")
    val district: String = "",
    @JsonAlias("city", "City")
    val city: String = "",
    @JsonAlias("county", "County")
    val county: String = "",
    @JsonAlias("country", "Country")
    val country: String = "",
    @JsonAlias("houseNumber", "HouseNumber")
    val houseNumber: String = "",
    @JsonProperty("Label")
    val label: String = "",
    @JsonAlias("postalCode", "PostalCode")
    val postalCode: String = "",
    @JsonAlias("state", "State")
    val state: String = "",
    @JsonAlias("street", "Street")
    val street: String = ""
)
