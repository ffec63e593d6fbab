/*
 * Upsell rule from JSON that points to a target variant by sku within a scope. It can be limited
 * by a condition type with minimum and maximum item counts and can carry image or video media.
 * Only scope and target sku are required.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductUpsellConfig(

    @JsonProperty("scope", required = true)
    val scope: String,

    @JsonProperty("condition_type", required = false)
    val conditionType: String?,

    @JsonProperty("min_product_item", required = false)
    val conditionMin: Int?,

    @JsonProperty("max_product_item", required = false)
    val conditionMax: Int?,

    @JsonProperty("media", required = false)
    val mediaUri: String?,

    @JsonProperty("video_media", required = false)
    val videoMediaUri: String?,

    @JsonProperty("target_product_variant_sku", required = true)
    val targetVariantSku: String
)
