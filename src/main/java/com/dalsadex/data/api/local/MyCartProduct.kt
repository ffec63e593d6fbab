/*
 * Describes one product line of a cart in a Jackson-mapped data class, with snake_case JSON keys
 * bound by annotations. It nests a source-product object and an optional email recipient.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read. Each missing key falls back to its
 * default: empty strings for uuid and the SKUs, zero for quantities and prices, false for
 * sentByEmail, and null for the optional ids and nested objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyCartProduct(
    @JsonProperty("uuid")
    val uuid: String = "",
    @JsonProperty("from_id")
    val fromId: Int? = null,
    @JsonProperty("child_id")
    val childId: Int? = null,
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
    @JsonProperty("unit_price")
    val unitPrice: Double = 0.0,
    @JsonProperty("original_price")
    val originalPrice: Double = 0.0,
    @JsonProperty("extra_price")
    val extraPrice: Int = 0,
    @JsonProperty("coupons_price")
    val couponsPrice: Double = 0.0,
    @JsonProperty("applied_price")
    val appliedPrice: Double = 0.0,
    @JsonProperty("option_id")
    val optionId: Int? = null,
    @JsonProperty("choice_id")
    val choiceId: Int? = null,
    @JsonProperty("from")
    val myCartOriginalProduct: MyCartOriginalProduct? = null,
    @JsonProperty("sent_by_email")
    val sentByEmail: Boolean = false,
    @JsonProperty("recipient")
    val recipient: ProductEmail? = null
)
