/*
 * Jackson-mapped category preview holding an optional URL and i18n flag; unknown fields are
 * ignored.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CategoryPreview(
    @JsonProperty("i18n") val isLocalized: Boolean? = null,
    @JsonProperty("url") val url: String? = null)
