/*
 * Wraps the top-level "error" key of an error response body and turns it into a FacebookError,
 * ignoring any other keys.
 */
package com.dalsadex.data.api.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FacebookErrorResult (

    @JsonProperty(value = "error")
    val error: FacebookError

)
