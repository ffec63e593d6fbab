/*
 * Holds one flyer entry that Jackson reads from JSON, mapping snake_case keys such as thumb_i18n
 * and pattern_color onto Kotlin properties.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped; only thumbUrl is nullable, and pattern holds a nested
 * FlyerPatternConfig.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlyerConfig(
    @JsonProperty("sku")
    val sku: String,
    @JsonProperty("product_code")
    val productCode: String,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("thumb_i18n")
    val thumbUrl: String?,
    @JsonProperty("pattern_color")
    val pattern: FlyerPatternConfig
)
