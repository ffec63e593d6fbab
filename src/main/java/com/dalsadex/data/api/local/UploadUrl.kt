/*
 * Pairs an upload target URL with its path; Jackson rejects input that is missing either field.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UploadUrl(
    @JsonProperty("path", required = true)
    val path: String,

    @JsonProperty("url", required = true)
    val url: String
)
