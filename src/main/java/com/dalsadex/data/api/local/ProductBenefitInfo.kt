/*
 * Holds one benefit entry: a numeric id, an emoji icon and a title.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The emoji key fills icon and title_i18n fills title; all three keys are required and unknown
 * keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductBenefitInfo(
    @JsonProperty(value = "id", required = true) val id: Int,
    @JsonProperty(value = "emoji", required = true) val icon: String,
    @JsonProperty(value = "title_i18n", required = true) val title: String
)
