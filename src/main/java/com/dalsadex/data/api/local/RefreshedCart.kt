/*
 * Holds a cart read back from JSON, with its prices, products and coupons. Every property has a
 * default, so a missing key becomes 0, an empty string, an empty list or a null orderId instead of
 * failing.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedCart(
    @JsonProperty("cart_id") val cartId: Int = 0,
    @JsonProperty("user_id") val userId: Int = 0,
    @JsonProperty("order_id") val orderId: String? = null,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("currency") val currency: String = "",
    @JsonProperty("original_price") val originalPrice: Double = 0.0,
    @JsonProperty("shipping_price") val shippingPrice: Int = 0,
    @JsonProperty("coupons_price") val couponsPrice: Double = 0.0,
    @JsonProperty("applied_price") val appliedPrice: Double = 0.0,
    @JsonProperty("pot_price") val potPrice: Int = 0,
    @JsonProperty("products") val refreshedCartProducts: List<RefreshedCartProduct> = emptyList(),
    @JsonProperty("coupons") val refreshedCartCoupons: List<RefreshedCartCoupon> = emptyList()
)
