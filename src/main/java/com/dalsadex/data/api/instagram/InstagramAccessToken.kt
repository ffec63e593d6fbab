/*
 * Decodes a JSON body whose required access_token field becomes token; any other fields in the
 * body are ignored.
 */
package com.dalsadex.data.api.instagram

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstagramAccessToken(
    @JsonProperty("access_token", required = true)
    val token: String
)
