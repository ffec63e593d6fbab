/*
 * Pairs saved-card token data with the isRequest flag.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The annotations sit on the backing fields, so requestAuthentication is written under the key
 * isRequest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SaveCardData(
    @field:JsonProperty("data")
    val data: SaveCardTokenData,
    @field:JsonProperty("isRequest")
    val requestAuthentication: Boolean
)
