/*
 * Coupon with an optional code, quantity bounds and discount percent for the listed product codes.
 */
package com.dalsadex.data.domain

data class Promo(
    val couponCode: String? = null,
    val minQuantity: Int? = null,
    val maxQuantity: Int? = null,
    val discountPercent: Double? = null,
    val productCodes: List<String>
)
