/*
 * Maps a shipping address object from the local API's JSON, binding snake_case keys to camelCase
 * properties.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When built in Kotlin code without these arguments, id defaults to 0, isSelected to false, state
 * to null and every other text field to an empty string. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class APIShippingAddress (
    @param:JsonProperty(value = "id")
    val id: Long = 0,
    @param:JsonProperty(value = "first_name")
    val firstName: String? = "",
    @param:JsonProperty(value = "last_name")
    val lastName: String? = "",
    @param:JsonProperty(value = "street_name")
    val streetName: String? = "",
    @param:JsonProperty(value = "details")
    val details: String? = "",
    @param:JsonProperty(value = "zip_code")
    val zipCode: String? = "",
    @param:JsonProperty(value = "city")
    val city: String? = "",
    @param:JsonProperty(value = "state")
    val state: String? = null,
    @param:JsonProperty(value = "country")
    val country: String? = "",
    @param:JsonProperty(value = "display_country")
    val displayCountry: String? = "",
    @param:JsonProperty(value = "phone")
    val phone: String? = "",
    @param:JsonProperty(value = "is_selected")
    val isSelected: Boolean? = false
)
