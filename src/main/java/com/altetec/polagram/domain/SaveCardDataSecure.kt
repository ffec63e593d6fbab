/*
 * Has the same shape as SaveCardData, plus a ckoSessionId string read from JSON.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three properties are declared non-null with no defaults, so each key is expected in the
 * input.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SaveCardDataSecure(
    @field:JsonProperty("data") val data: SaveCardTokenData,
    @field:JsonProperty("isRequest") val requestAuthentication: Boolean,
    @field:JsonProperty("ckoSessionId") val ckoSessionId: String
)
