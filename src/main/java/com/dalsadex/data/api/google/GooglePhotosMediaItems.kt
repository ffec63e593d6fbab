/*
 * One page of picked media items, plus the token for the following page, which may be null.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosMediaItems(
    @param:JsonProperty("mediaItems")
    val mediaItems: List<GooglePhotosMediaItem>,
    @param:JsonProperty("nextPageToken")
    val nextPageToken: String?,
)
