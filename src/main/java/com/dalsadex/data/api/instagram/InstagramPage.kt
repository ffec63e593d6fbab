/*
 * Holds the paging block of an Instagram list response: a cursor pair and an optional next-page
 * link.
 */
package com.dalsadex.data.api.instagram

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and "cursors" is marked required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstagramPage (
    @param:JsonProperty(value = "cursors", required = true)
    val cursor: InstagramPageCursor,
    @param:JsonProperty(value = "next")
    val nextUrl: String? = null
)
