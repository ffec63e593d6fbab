/*
 * Holds a coupon entry read from JSON by Jackson, mapping coupon_code and type to Kotlin
 * properties.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedCartCoupon(
        @JsonProperty("coupon_code")
        val couponCode: String = "",
        @JsonProperty("type")
        val type: String = ""
)
