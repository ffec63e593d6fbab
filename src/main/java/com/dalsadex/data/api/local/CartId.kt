/*
 * Maps a cart reference from JSON: the numeric cart_id plus a nullable order identifier and
 * version.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Absent keys fall back to 0, an empty string and 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartId(
    @JsonProperty("cart_id")
    val cartId: Long = 0,
    @JsonProperty("order_identifier")
    val orderIdentifier: String? = "",
    @JsonProperty("version")
    val version: Int? = 0
)
