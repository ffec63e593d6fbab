/*
 * Jackson-mapped pair of an optional id and code; unknown JSON keys are ignored, and missing keys
 * leave the value null.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDefaultPattern(

    @JsonProperty("id")
    val id: Int? = null,

    @JsonProperty("code")
    val code: String? = null
)
