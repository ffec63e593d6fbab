/*
 * A country entry read by Jackson: missing any of the four required JSON fields fails
 * deserialization, while unknown fields are skipped. The display name arrives as a
 * LocalizedString.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CountryConfig(
        @JsonProperty("code", required = true) val code: String,
        @JsonProperty("iso3", required = true) val iso3Code: String,
        @JsonProperty("enable", required = true) val isEnabled: Boolean,
        @JsonProperty("name_i18n", required = true) val name: LocalizedString
)
