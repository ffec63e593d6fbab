/*
 * Maps one product's JSON configuration onto an immutable data class through Jackson, matched by
 * the JSON key in each @JsonProperty rather than by the Kotlin property name. It holds image
 * picker limits and resolution thresholds, tracking names and catalog id, and API product codes.
 * It also holds nested lists of background, option and upsell configs. The optional keys either
 * have a default (picker slot 0, alternative code null) or are nullable lists.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because ignoreUnknown is true, Jackson skips JSON keys with no matching property instead of
 * failing, so the source JSON can carry extra fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductInfoConfig (
        @JsonProperty(value = "sku", required = true) val sku: String,
        @JsonProperty(value = "imagePickerSelection", required = true) val imagesPickerMethod: String,
        @JsonProperty(value = "imagePickerCountMin", required = true) val imagesMinLimit: Int,
        @JsonProperty(value = "imagePickerCountMax", required = true) val imagesMaxLimit: Int,
        @JsonProperty(value = "imagePickerSlot", required = false) val imagesStepLimit: Int = 0,
        @JsonProperty(value = "imageLowResolutionAlertPx", required = true) val imagesMinResolutionPx: Int,
        @JsonProperty(value = "imageOptimalPx", required = true) val imagesOptimalResolutionPx: Int,
        @JsonProperty(value = "trackingCategory", required = true) val trackingCategoryName: String,
        @JsonProperty(value = "trackingProduct", required = true) val trackingName: String,
        @JsonProperty(value = "trackingFacebookCatalogId", required = true) val trackingFacebookCatalogId: Int,
        @JsonProperty(value = "apiProductCode", required = true) val apiCode: String,
        @JsonProperty(value = "apiProductCodeAlt", required = false) val apiAltCode: String? = null,
        @JsonProperty(value = "backgroundColors", required = false) val backgrounds: List<ProductBackgroundItemConfig>?,
        @JsonProperty(value = "options", required = false) val options: List<ProductOptionConfig>?,
        @JsonProperty(value = "upsells", required = false) val upsells: List<ProductUpsellConfig>?
)
