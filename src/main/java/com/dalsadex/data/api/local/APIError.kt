package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The API's error body: a numeric code, a translation key and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class APIError(
    @param:JsonProperty(value = "code")
    val code: Int = 0,
    @param:JsonProperty(value = "key")
    val key: String? = null,
    @param:JsonProperty(value = "message")
    val message: String? = null,
    @param:JsonProperty(value = "error")
    val error: String? = null,
    @param:JsonProperty(value = "force_message")
    val forceMessage: Boolean? = null
)
