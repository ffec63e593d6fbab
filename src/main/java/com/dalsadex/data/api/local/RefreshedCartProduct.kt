/*
 * Describes one cart line as Jackson reads it from JSON: identifiers, quantity counts, prices, and
 * optional nested promo, subscription and advantage data, plus a from field that holds another
 * product of this same type.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing the read, so added payload fields do not break
 * parsing; from nests this same class, so a product can carry another product's full data, and
 * that one its own from, to any depth.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedCartProduct(
        @JsonProperty("uuid")
        val uuid: String? = "",
        @JsonProperty("sku")
        val sku: String = "",
        @JsonProperty("variant_sku")
        val variantSku: String = "",
        @JsonProperty("sub_quantity")
        val subQuantity: Int = 0,
        @JsonProperty("extra_quantity")
        val extraQuantity: Int = 0,
        @JsonProperty("quantity")
        val quantity: Int = 0,
        @JsonProperty("unique_items_quantity")
        val uniqueItemsQuantity: Int = 0,
        @JsonProperty("unit_price")
        val unitPrice: Double = 0.0,
        @JsonProperty("original_price")
        val originalPrice: Double = 0.0,
        @JsonProperty("extra_price")
        val extraPrice: Int = 0,
        @JsonProperty("coupons_price")
        val couponPrice: Double = 0.0,
        @JsonProperty("applied_price")
        val appliedPrice: Double = 0.0,
        @JsonProperty("option_id")
        val optionId: String? = null,
        @JsonProperty("choice_id")
        val choiceId: String? = null,
        @JsonProperty("from")
        val from: RefreshedCartProduct? = null,
        @JsonProperty("promo")
        val promo: RefreshedCartProductPromo? = null,
        @JsonProperty("subscription")
        val subscription: RefreshedProductSubscription? = null,
        @JsonProperty("advantages")
        val advantages: List<RefreshedProductAdvantages>? = null
)
