/*
 * Reads a game result from JSON: whether a gift was won and the message shown with it.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LalaGameResult(
        @JsonProperty("contains_gift") val containsGift: Boolean,
        @JsonProperty("gift_message") val giftMessage: String
)
