/*
 * Holds one address suggestion parsed from JSON by Jackson; every property has a non-null default,
 * so an instance can be built with no arguments.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not declared here are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestionsItem(
    val isCustom: Boolean = false,

    @field:JsonProperty("address")
    val address: Address = Address(),

    @field:JsonProperty("matchLevel")
    val matchLevel: String = "",

    @field:JsonProperty("countryCode")
    val countryCode: String = "",

    @field:JsonProperty("locationId")
    val locationId: String = "",

    @field:JsonProperty("language")
    val language: String = "",

    @field:JsonProperty("label")
    val label: String = ""
)
