/*
 * Holds the same data as SaveCardData plus a ckoSessionId string.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field-level annotations map requestAuthentication to isRequest, while ckoSessionId keeps its own
 * name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SaveCardDataSecure(
    @field:JsonProperty("data")
    val data: SaveCardTokenData,
    @field:JsonProperty("isRequest")
    val requestAuthentication: Boolean,
    @field:JsonProperty("ckoSessionId")
    val ckoSessionId: String
)
