/*
 * Describes one product as Jackson reads it from JSON: text fields, benefits, preview slides,
 * technical, review and shipping sections, variants, flyers and optional nested product details.
 * Slides, technical infos and shipping all share the ProductTechInfo type.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.v5.ProductTechInfo

/**
 * Although most keys are flagged required, priceInfo, description and deeplinks are nullable.
 * default_pattern, delivery_description_i18n and products are optional and default to null when
 * Kotlin callers omit them. show_prices is read as a Double named showPrice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductConfig(
        @JsonProperty(value = "sku", required = true) val sku: String,
        @JsonProperty(value = "price_infos_i18n", required = true) val priceInfo: String?,
        @JsonProperty(value = "name_i18n", required = true) val name: String,
        @JsonProperty(value = "description_i18n", required = true) val description: String?,
        @JsonProperty(value = "perfect_for", required = true)
        val benefits: List<ProductBenefitInfo>,
        @JsonProperty(value = "slides", required = true) val previews: List<ProductTechInfo>,
        @JsonProperty(value = "technical_infos", required = true)
        val techInfo: List<ProductTechInfo>,
        @JsonProperty(value = "reviews", required = true) val reviews: List<ProductReviewNote>,
        @JsonProperty(value = "shipping", required = true) val shipping: List<ProductTechInfo>,
        @JsonProperty(value = "deeplinks", required = true) val deeplinks: List<String>?,
        @JsonProperty(value = "default_pattern", required = false)
        val defaultPattern: ProductDefaultPattern? = null,
        @JsonProperty(value = "variants", required = true)
        val variants: List<ProductVariantConfig>,
        @JsonProperty(value = "product_skus", required = true)
        val productSkus: List<String>,
        @JsonProperty("show_prices")
        val showPrice: Double,
        @JsonProperty("flyers") val flyers: List<FlyerConfig>,
        @JsonProperty("delivery_description_i18n", required = false)
        val deliveryDescription: String? = null,
        @JsonProperty("products", required = false)
        val products: List<ProductDetailsConfig>? = null,
) {
    // Overridden to print only sku and name, so logging a config leaves out variants, flyers,
    // reviews and the other lists.
    override fun toString(): String {
        // For sku "A1" and name "Mug" this yields ProductConfig{ sku=A1, name=Mug }.
        return "ProductConfig{ sku=$sku, name=$name }"
    }
}
