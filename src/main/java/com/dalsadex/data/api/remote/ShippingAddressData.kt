package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All parameters either have default values, or use '?'.
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShippingAddressData (
    @JsonProperty("firstName")
    val firstName: String? = "",

    @JsonProperty("lastName")
    val lastName: String? = "",

    @JsonProperty("streetName")
    val streetName: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("details")
    val details: String = "",

    @JsonProperty("zipCode")
    val zipCode: String? = "",

    @JsonProperty("city")
    val city: String? = "",

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("state")
    val state: String? = null,

    @JsonProperty("country")
    val country: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("phone")
    val phone: String = "",

    @get:JsonProperty("isSelected")
    val isSelected: Boolean = false
)
