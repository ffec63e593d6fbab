/*
 * Describes one promotion: its coupon code, a quantity range from minQuantity to maxQuantity, a
 * percentage discount and its price, with unknown JSON keys skipped.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PromotionInfo(
    @JsonProperty("id") val id: String,
    @JsonProperty("coupon_code") val couponCode: String,
    @JsonProperty("min_quantity") val minQuantity: Int,
    @JsonProperty("max_quantity") val maxQuantity: Int,
    @JsonProperty("percentage_discount") val percentageDiscount: Double,
    @JsonProperty("prices") val price: ProductCurrencyPrice
)
