/*
 * Jackson model for one catalog entry: its id, tracking code, localized title and subtitle,
 * availability flags and a type config. The type config can hold further entries of this class, so
 * whole catalog trees are compared through these equals methods.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CatalogContentConfig(

    @JsonProperty("catalog_content_id", required = true)
    val contentId: String,
    @JsonProperty("tracking_code")
    val trackingCode: String? = null,
    @JsonProperty("name_i18n")
    val title: String? = null,
    @JsonProperty("subtitle_i18n")
    val subTitle: String? = null,
    @JsonProperty("availability")
    val availability: CatalogContentAvailability? = null,
    @JsonProperty("is_new_design")
    val isNewDesign: Boolean? = null,
    @JsonProperty("is_collection")
    val isCollection: Boolean? = null,
    @JsonProperty("type")
    val content: CatalogContentTypeConfig? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogContentConfig) return false

        // trackingCode, availability, isNewDesign and isCollection are left out, so entries that
        // differ only in those compare equal.
        return other.contentId == this.contentId
            && other.title == this.title
            && other.subTitle == this.subTitle
            && other.content == this.content
    }

    override fun hashCode(): Int {
        // Only fields that equals also compares are hashed, so equal entries hash alike; title and
        // subtitle just widen buckets.
        var result = contentId.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}
