/*
 * Carries one upsell rule from JSON: the required scope and target SKU, plus an optional condition
 * type with min and max bounds, a media key and an option id, each null when absent from the
 * payload.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductUpsellConfig(
    @param:JsonProperty(value = "scope", required = true) val scope: String,
    @param:JsonProperty(value = "sku", required = true) val productSku: String,
    @param:JsonProperty(value = "condition_type") val conditionType: String?,
    @param:JsonProperty(value = "condition_min") val conditionMin: Int?,
    @param:JsonProperty(value = "condition_max") val conditionMax: Int?,
    @param:JsonProperty(value = "media_key") val mediaKey: String?,
    @param:JsonProperty(value = "option_id") val optionId: String?
)
