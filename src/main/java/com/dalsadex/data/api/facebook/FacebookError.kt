/*
 * Maps the error object in a Facebook Graph API response using Jackson. The message, type and code
 * fields must be present, and unknown keys are ignored.
 */
package com.dalsadex.data.api.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FacebookError (

    @JsonProperty(value = "message", required = true)
    val message: String,

    @JsonProperty(value = "type", required = true)
    val type: String,

    @JsonProperty(value = "code", required = true)
    val code: Int

) {

    companion object {

        /**
         * The type value that marks an authorization error.
         */
        const val TYPE_AUTHORIZATION = "OAuthException"

    }

}
