/*
 * Jackson-mapped catalog root: a checksum plus top-level category entries, defaulting to empty and
 * ignoring unknown fields.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CatalogConfig(
    @JsonProperty("checksum") val checksum: String = "",
    @JsonProperty(value = "items", required = true) val items: List<CategoryConfig> = emptyList())
