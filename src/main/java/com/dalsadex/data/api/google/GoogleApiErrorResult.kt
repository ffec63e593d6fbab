/*
 * Wraps the error object found under the top-level "error" key of a response.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GoogleApiErrorResult(
    @param:JsonProperty("error")
    val error: GoogleApiError,
)
