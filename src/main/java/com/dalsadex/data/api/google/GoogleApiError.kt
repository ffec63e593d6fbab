/*
 * Binds a Google API error body through its constructor. All three JSON keys are marked required,
 * and keys it does not declare are skipped.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GoogleApiError(
    @param:JsonProperty("code", required = true)
    val code: Int,
    @param:JsonProperty("message", required = true)
    val message: String,
    @param:JsonProperty("status", required = true)
    val status: GoogleApiStatus?,
)
