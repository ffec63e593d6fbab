/*
 * Jackson-mapped settings for one content cell: its size, design, color, sticker text, picture,
 * dimensions and pricing, with unknown JSON keys ignored.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ContentCellConfig(
        @JsonProperty(value = "size", required = true)
        val size: ContentCellSize? = null,
        @JsonProperty("design")
        val design: ContentCellDesign? = null,
        @JsonProperty("color")
        val color: String? = null,
        @JsonProperty("sticker_i18n")
        val sticker: String? = null,
        @JsonProperty("picture")
        val preview: ProductMediaConfig? = null,
        @JsonProperty("dimensions")
        val dimensions: ContentDimensionsConfig? = null,
        @JsonProperty("pricing_info")
        val price: ProductPriceConfig? = null
) {
    /**
     * Only size, design, color, sticker and preview are compared, so two cells that differ only in
     * dimensions or price are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCellConfig) return false
        return size == other.size &&
                design == other.design &&
                color == other.color &&
                sticker == other.sticker &&
                preview == other.preview
    }

    /**
     * The hash mixes a subset of the compared fields (size, design, preview), so equal cells
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = size?.hashCode() ?: 0
        result = 31 * result + (design?.hashCode() ?: 0)
        result = 31 * result + (preview?.hashCode() ?: 0)
        return result
    }
}
