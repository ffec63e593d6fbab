/*
 * Describes a product's catalogue entry as deserialized by Jackson, skipping unknown JSON keys.
 * Every field except the default pattern is marked required. The nullable ones, such as price
 * info, description and deeplinks, still accept an explicit null.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductConfig(
    @JsonProperty("sku", required = true) val sku: String,
    @JsonProperty("price_infos_i18n", required = true) val priceInfo: String?,
    @JsonProperty("name_i18n", required = true) val name: String,
    @JsonProperty("description_i18n", required = true) val description: String?,
    @JsonProperty("perfect_for", required = true) val benefits: List<ProductBenefit>,
    @JsonProperty("slides", required = true) val previews: List<ProductPreview>,
    @JsonProperty("technical_infos", required = true) val techInfo: List<ProductData>,
    @JsonProperty("reviews", required = true) val reviews: List<ProductReview>,
    @JsonProperty("shipping", required = true) val shipping: List<ProductData>,
    @JsonProperty("deeplinks", required = true) val deeplinks: List<String?>?,
    @JsonProperty("default_pattern") val defaultPattern : ProductDefaultPattern? = null,
) {
    /**
     * Prints only the sku and name, leaving out the nested lists and the texts.
     */
    override fun toString(): String {
        return "ProductConfig{ sku=${sku}, name=${name} }"
    }
}
