/*
 * Describes a calendar's assets from JSON: a name, an optional cover image and one entry per
 * month.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * name and months are marked required; the cover key maps to coverUrl, null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CalendarAssetsConfig(
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty("cover") val coverUrl: String? = null,
    @JsonProperty(value = "months", required = true) val months: List<CalendarMonthAssetConfig>
)
