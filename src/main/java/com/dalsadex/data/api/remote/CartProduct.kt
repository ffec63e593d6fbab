/*
 * Describes one cart line item for JSON exchange through Jackson: sku and variantSku identifiers,
 * quantity counts, selected options, advantages, and optional pattern, color, giftcardPrice and
 * upsell data. Every property has a default, so an object can be built from only the fields that
 * are present.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.CartProductAdvantage

/**
 * Unknown incoming keys are skipped instead of failing. The four nullable extras carry NON_NULL,
 * so they are left out of the written JSON when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartProduct(
    @field:JsonProperty("uuid") val uuid: String = "",
    @field:JsonProperty("sku") val sku: String = "",
    @field:JsonProperty("variantSku") val variantSku: String = "",
    @field:JsonProperty("quantity") val quantity: Int = 0,
    @field:JsonProperty("subQuantity") val subQuantity: Int = 0,
    @field:JsonProperty("uniqueItemsQuantity") val uniqueItemsQuantity: Int = 0,
    @field:JsonProperty("options") val options: List<CartProductOption> = emptyList(),
    @JsonProperty("advantages") val advantages: List<CartProductAdvantage>? = emptyList(),
    @field:JsonProperty("pattern")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val pattern: String? = null,
    @field:JsonProperty("color")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val color: String? = null,
    @field:JsonProperty("giftcardPrice")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val giftcardPrice: Int? = null,
    @field:JsonProperty("upsell")
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    val upsell: CartUpsell? = null
)
