/*
 * Describes a picking session: its id, its expiry as a raw string, whether items have been set,
 * and an optional picker link and polling settings. The property isMediaItemsSet reads the JSON
 * key mediaItemsSet.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosPickingSession(
    @param:JsonProperty("expireTime")
    val expireTime: String,
    @param:JsonProperty("id")
    val id: String,
    @param:JsonProperty("mediaItemsSet")
    val isMediaItemsSet: Boolean,
    @param:JsonProperty("pickerUri")
    val pickerUri: String? = null,
    @param:JsonProperty("pollingConfig")
    val pollingConfig: GooglePhotosPollingConfig? = null,
)
