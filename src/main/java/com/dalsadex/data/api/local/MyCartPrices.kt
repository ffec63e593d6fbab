/*
 * Holds a cart's price totals in a Jackson-mapped data class, with each property bound to a
 * snake_case JSON key by its annotation.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All parameters have defaults, so a missing key leaves 0.0, except original and discounted
 * shipping prices, which stay null.
 */
data class MyCartPrices(
    @JsonProperty("original_price")
    val originalPrice: Double = 0.0,
    @JsonProperty("shipping_price")
    val shippingPrice: Double? = 0.0,
    @JsonProperty("original_shipping_price")
    val originalShippingPrice: Double? = null,
    @JsonProperty("discounted_shipping_price")
    val discountedShippingPrice: Double? = null,
    @JsonProperty("coupons_price")
    val couponsPrice: Double = 0.0,
    @JsonProperty("applied_price")
    val appliedPrice: Double = 0.0,
    @JsonProperty("pot_price")
    val potPrice: Double = 0.0,
    @JsonProperty("processing_price")
    val processingPrice: Double? = 0.0
)
