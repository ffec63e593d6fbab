/*
 * Holds one coupon read from JSON: its code, a localized message and an optional localized
 * sub-message, ignoring unknown JSON properties.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EligibleCoupon(
        @param:JsonProperty("couponCode")
        val couponCode: String,
        @param:JsonProperty("messageI18n")
        val message: LocalizedString,
        @param:JsonProperty("submessageI18n")
        val subMessage: LocalizedString? = null
)
