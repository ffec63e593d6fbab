/*
 * Maps the cart JSON payload onto a Kotlin data class with Jackson, binding each snake_case key to
 * a property through @JsonProperty. Unknown keys are ignored, so extra fields in the payload don't
 * break reading it. Every property has a Kotlin default, and nested user, address and price
 * objects start from their no-argument constructors.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Nullable lists default to empty but can still be null, so callers must check them. The
 * deprecated shippingMethodChosen and shippingMethods remain alongside the shipping type fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyCartInfo(
    @JsonProperty("user_infos")
    val userInfo: MyCartUserInfo = MyCartUserInfo(),
    @JsonProperty("shipping_address")
    val shippingAddress: MyCartShippingAddress = MyCartShippingAddress(),
    @Deprecated("Deprecated")
    @JsonProperty("shipping_method_chosen")
    val shippingMethodChosen: Int? = null,
    @Deprecated("Deprecated")
    @JsonProperty("shipping_methods")
    val shippingMethods: List<ShippingMethod>? = emptyList(),
    @JsonProperty("shipping_type_chosen")
    val shippingTypeChosen: String? = null,
    @JsonProperty("shipping_types")
    val shippingTypes: List<ShippingMethodType>? = emptyList(),
    @JsonProperty("delivery_point")
    val deliveryPoint: String? = null,
    @JsonProperty("products")
    val products: List<MyCartProduct> = emptyList(),
    @JsonProperty("coupon_code")
    val couponCode: String? = "",
    @JsonProperty("total_credits")
    val totalCredits: Double = 0.0,
    @JsonProperty("currency")
    val currency: String = "",
    @JsonProperty("prices")
    val prices: MyCartPrices = MyCartPrices(),
    @JsonProperty("version")
    val version: Int? = 0,
    @JsonProperty("advantages")
    val advantages: List<Advantage>? = emptyList(),
    @JsonProperty("is_order_ok")
    val isOrderOk: Boolean = false
)
