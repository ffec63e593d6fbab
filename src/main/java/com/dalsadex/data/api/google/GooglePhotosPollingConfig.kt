/*
 * Polling settings for a picking session. The interval and timeout stay as unparsed JSON strings,
 * so callers must convert them.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosPollingConfig(
    @param:JsonProperty("pollInterval")
    val pollInterval: String,
    @param:JsonProperty("timeoutIn")
    val timeoutIn: String,
)
