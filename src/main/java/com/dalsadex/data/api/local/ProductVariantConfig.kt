/*
 * Holds one product variant as read from JSON through Jackson, with each field bound to a wire key
 * that often differs from its Kotlin name: name_i18n becomes name, and old_product_code becomes
 * apiCode. Image picking comes from a type string plus an ImageSelectionConfig, and resolution
 * thresholds come as integer pixel counts. Tracking fields, options and upsells are nullable, and
 * apiAltCode defaults to null when absent.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the variant JSON are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductVariantConfig(
    @JsonProperty("sku", required = true) val sku: String,
    @JsonProperty("name_i18n", required = true) val name: String,
    @JsonProperty("image_selection_type", required = true) val imagesPickerMethod: String,
    @JsonProperty("image_selection_definition", required = true)
    val imageSelectionConfig: ImageSelectionConfig,
    @JsonProperty("alert_resolution", required = true) val imagesMinResolutionPx: Int,
    @JsonProperty("optimal_resolution", required = true) val imagesOptimalResolutionPx: Int,
    @JsonProperty("cart_preview") val cartPreviewUrl: String?,
    @JsonProperty("tracking_category") val trackingCategoryName: String?,
    @JsonProperty("tracking_product") val trackingName: String?,

    @JsonProperty("tracking_facebook_catalog_id")
    val trackingFacebookCatalogId: String?,

    @JsonProperty("old_product_code", required = true) val apiCode: String,
    @JsonProperty("old_product_code_alt") val apiAltCode: String? = null,
    @JsonProperty("options") val options: List<ProductOptionConfig>?,
    @JsonProperty("upsells") val upsells: List<ProductUpsellConfig>?
)
