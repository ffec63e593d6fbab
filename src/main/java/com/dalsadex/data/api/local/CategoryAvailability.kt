package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The platforms on which a category is enabled; a missing flag means disabled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CategoryAvailability(
    @JsonProperty("android")
    val isAndroid: Boolean = false
)
