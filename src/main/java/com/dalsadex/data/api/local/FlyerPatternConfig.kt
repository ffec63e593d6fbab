package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The background pattern or colour a flyer is printed on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlyerPatternConfig(
    @JsonProperty(value = "code", required = true)
    val code: String
)
