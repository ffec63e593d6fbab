/*
 * Pairs a card token payload with a boolean flag, both read from JSON.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SaveCardData(
    @field:JsonProperty("data") val data: SaveCardTokenData,
    @field:JsonProperty("isRequest") val requestAuthentication: Boolean
)
