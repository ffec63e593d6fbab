/*
 * Holds one picked file's base URL, file name, MIME type and pixel size. It is bound from JSON
 * through its constructor, and unknown keys are ignored.
 */
package com.dalsadex.data.api.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GooglePhotosMediaFile(
    @param:JsonProperty("baseUrl")
    val baseUrl: String,
    @param:JsonProperty("filename")
    val filename: String,
    @param:JsonProperty("mediaFileMetadata")
    val mediaFileMetadata: GooglePhotosMediaFileMetadata,
    @param:JsonProperty("mimeType")
    val mimeType: String,
)
