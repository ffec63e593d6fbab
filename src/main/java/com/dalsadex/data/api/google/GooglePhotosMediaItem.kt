/*
 * One picked media item: its id, its nested file details, an optional type and a creation time,
 * which is kept as the raw JSON string.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosMediaItem(
    @param:JsonProperty("createTime")
    val createTime: String?,
    @param:JsonProperty("id")
    val id: String,
    @param:JsonProperty("mediaFile")
    val mediaFile: GooglePhotosMediaFile,
    @param:JsonProperty("type")
    val type: GooglePhotosMediaType?,
)
