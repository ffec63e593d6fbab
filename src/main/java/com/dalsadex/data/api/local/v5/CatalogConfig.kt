/*
 * Top-level Jackson model holding the list of catalog content entries, compared by that list's
 * contents.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CatalogConfig(

    @JsonProperty("catalog_contents")
    val items: List<CatalogContentConfig>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogConfig) return false

        return other.items == this.items
    }

    override fun hashCode(): Int {
        // Only the list size is hashed, so equal configs always hash alike; for example, null and
        // an empty list both give 0.
        return items?.size ?: 0
    }
}
