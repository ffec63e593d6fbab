/*
 * Holds the font list with a default font id, plus product SKU and product type lists. Lookups by
 * id fall back to the font whose id equals defaultId.
 */
package com.dalsadex.data.domain

import com.fasterxml.jackson.annotation.JsonProperty

class LocalFontsConfig(
    @JsonProperty("default", required = true) val defaultId: Int,
    @JsonProperty("fonts", required = true) val fonts: List<LocalFontConfig>,
    @JsonProperty("product_skus", required = true) val productSkus: List<String>,
    @JsonProperty("product_types", required = true) val productTypes: List<String>
) {
    /**
     * Resolved on first access and then cached; if no font has defaultId, that first access throws
     * a NullPointerException.
     */
    val defaultFont: LocalFontConfig by lazy {
        fonts.firstOrNull { it.id == defaultId }!!
    }

    fun getFontOrDefault(id: Int?): LocalFontConfig {
        // A null id or an id with no match returns defaultFont; for example, id 7 with fonts 1 and
        // 2 gives the default.
        return fonts.firstOrNull { id != null && it.id == id } ?: defaultFont
    }
}
