/*
 * Gathers one place from a geocode reply: its display position, address, map view, map reference,
 * id and type, each read from a capitalized JSON key.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each nested field defaults to a new empty object, and each text field to an empty string.
 * Callers can therefore read down the chain without null checks when parts of the reply are
 * missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Location(
    @JsonProperty("DisplayPosition")
    val displayPosition: DisplayPosition = DisplayPosition(),
    @JsonProperty("Address")
    val address: Address = Address(),
    @JsonProperty("LocationId")
    val locationId: String = "",
    @JsonProperty("MapView")
    val mapView: MapView = MapView(),
    @JsonProperty("MapReference")
    val mapReference: MapReference = MapReference(),
    @JsonProperty("LocationType")
    val locationType: String = ""
)
