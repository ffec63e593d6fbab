/*
 * Border width and color for an option choice; both are required in JSON.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionSpecificationBorderConfig(

    @JsonProperty("size", required = true)
    val size: Double,

    @JsonProperty("color", required = true)
    private val colorCode: String
) {
    /**
     * Prefixes '#' only when it is missing, so "ff0000" becomes "#ff0000" and "#ff0000" is
     * returned unchanged. An empty code throws on index 0.
     */
    val color: String
        get() = if (colorCode[0] == '#') colorCode else "#$colorCode"
}
