/*
 * Maps a JSON object of numeric scores, one per address part; Street alone is a list, so it can
 * hold several values.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing scores default to 0.0 and a missing Street to an empty list, so a zero score looks the
 * same as an absent key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchQuality(
    @JsonProperty("State")
    val state: Double = 0.0,
    @JsonProperty("Country")
    val country: Double = 0.0,
    @JsonProperty("Street")
    val street: List<Double> = listOf(),
    @JsonProperty("PostalCode")
    val postalCode: Double = 0.0,
    @JsonProperty("City")
    val city: Double = 0.0,
    @JsonProperty("County")
    val county: Double = 0.0,
    @JsonProperty("District")
    val district: Double = 0.0,
    @JsonProperty("HouseNumber")
    val houseNumber: Double = 0.0
)
