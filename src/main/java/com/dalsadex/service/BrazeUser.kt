package com.dalsadex.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson model of one exported user, holding only its Braze id.
 */
data class BrazeUser(
    @JsonProperty("braze_id") val brazeId: String
)
