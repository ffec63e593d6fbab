package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Catalog configuration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CatalogConfig(
    // Checksum of catalog items.
    @JsonProperty("checksum")
    val checksum: String = "",

    // Catalog items.
    @JsonProperty(value = "items", required = true)
    val items: List<CategoryConfig> = emptyList(),
)
