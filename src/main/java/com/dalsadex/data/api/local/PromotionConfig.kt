/*
 * Links one sku and its variant codes to a list of promotions read from JSON, ignoring unknown
 * keys.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PromotionConfig(
    @JsonProperty("sku") val sku: String,
    @JsonProperty("variant_codes") val variantCodes: List<String>,
    @JsonProperty("promotions") val promos: List<PromotionInfo>
)
