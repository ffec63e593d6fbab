/*
 * Holds a product's promotion: the coupons it accepts plus a localized title and optional
 * subtitle.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored; only the subtitle is declared nullable here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedCartProductPromo(
        @JsonProperty("eligible_coupons")
        val eligibleCoupons: List<EligibleCoupon>,
        @JsonProperty("promo_title")
        val promoTitle: LocalizedString,
        @JsonProperty("promo_subtitle")
        val promoSubTitle: LocalizedString?
)
