package com.dalsadex.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson model of the export response: the users and a message.
 */
data class BrazeResponse(
    @JsonProperty("users") val users: List<BrazeUser>,
    @JsonProperty("message") val message: String
)
