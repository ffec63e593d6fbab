/*
 * Pixel height and width of a media file. As data classes, two instances with equal values compare
 * equal.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosMediaFileMetadata(
    @param:JsonProperty("height")
    val height: Int,
    @param:JsonProperty("width")
    val width: Int,
)
