/*
 * Maps a product option's JSON specification (SKU, paper type and optional border) into nullable
 * fields, so any key may be absent, while unknown keys are ignored.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionSpecificationConfig(
    @param:JsonProperty(value = "product_sku") val productSku: String?,
    @param:JsonProperty(value = "paper_type") val paperType: String?,
    @param:JsonProperty(value = "border") val border: ProductOptionSpecificationBorderConfig?
)
