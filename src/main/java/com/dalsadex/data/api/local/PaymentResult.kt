/*
 * Holds a payment outcome: a non-null state string, plus an optional forward URL and error text,
 * ignoring unknown keys.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentResult(
        @JsonProperty("state")
        val state: String,
        @JsonProperty("forward_url")
        val forwardUrl: String?,
        @JsonProperty("error")
        val error: String?
)
