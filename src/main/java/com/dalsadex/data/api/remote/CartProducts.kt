/*
 * Wraps the cart's product list with an optional subscription id for JSON transfer.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A null subscriptionId is omitted on write, and unknown incoming keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CartProducts(
    @field:JsonProperty("products") val products: List<CartProduct> = emptyList(),
    @field:JsonProperty("subscriptionId")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val subscriptionId: Long? = null
)
