/*
 * Holds one background entry read from JSON by Jackson; only code is required, and the other three
 * values are nullable strings.
 */
package com.dalsadex.data.domain

import com.fasterxml.jackson.annotation.JsonProperty

class LocalBackgroundConfig(
    @JsonProperty("code", required = true) val code: String,
    @JsonProperty("text_code") val textCode: String?,
    @JsonProperty("placeholder_code") val placeholderCode: String? = null,
    @JsonProperty("matcher") val matcher: String? = null
)
