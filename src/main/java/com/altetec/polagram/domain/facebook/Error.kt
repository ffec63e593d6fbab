/*
 * Maps the error object of a JSON error response with Jackson; message, type and code must all be
 * present, and any extra fields are ignored.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Error(
    @JsonProperty("message", required = true)
    val message: String,

    @JsonProperty("type", required = true)
    val type: String,

    @JsonProperty("code", required = true)
    val code: Int
) {
    companion object {
        const val TYPE_AUTHORIZATION = "OAuthException"
    }
}
