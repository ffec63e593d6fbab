/*
 * Names the sku and variant sku an upsell targets, plus the option choices to apply to it.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and each field defaults to empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartUpsell(
    @field:JsonProperty("targetSku") val targetSku: String = "",
    @field:JsonProperty("targetVariantSku") val targetVariantSku: String = "",
    @field:JsonProperty("options") val options: List<CartProductOption> = emptyList()
)
