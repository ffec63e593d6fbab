/*
 * Holds identifier fields read from a JSON object with capitalized keys, each matched to a
 * property by its Jackson annotation.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and every parameter has a default, so an absent key yields an empty
 * string or 0.0 rather than a failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MapReference(
    @JsonProperty("CountryId")
    val countryId: String = "",
    @JsonProperty("ReferenceId")
    val referenceId: String = "",
    @JsonProperty("CityId")
    val cityId: String = "",
    @JsonProperty("Spot")
    val spot: Double = 0.0,
    @JsonProperty("DistrictId")
    val districtId: String = "",
    @JsonProperty("StateId")
    val stateId: String = "",
    @JsonProperty("SideOfStreet")
    val sideOfStreet: String = "",
    @JsonProperty("CountyId")
    val countyId: String = "",
    @JsonProperty("RoadLinkId")
    val roadLinkId: String = "",
    @JsonProperty("AddressId")
    val addressId: String = ""
)
