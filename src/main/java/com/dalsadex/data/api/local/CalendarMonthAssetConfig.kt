/*
 * Pairs a month label with its image URL, read from the JSON keys month and url, both marked
 * required.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CalendarMonthAssetConfig(
    @JsonProperty(value = "month", required = true) val month: String,
    @JsonProperty(value = "url", required = true) val imageUrl: String
)
