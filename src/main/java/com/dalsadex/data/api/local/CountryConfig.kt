/*
 * Describes one country from configuration JSON: two codes, an enabled flag and an optional
 * localized name.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * code, iso3 and enable are marked required; name_i18n maps to name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CountryConfig(
    @JsonProperty(value = "code", required = true) val code: String,
    @JsonProperty(value = "iso3", required = true) val iso3Code: String,
    @JsonProperty(value = "enable", required = true) val isEnabled: Boolean,
    @JsonProperty("name_i18n") val name: LocalizedString? = null
)
