/*
 * Maps the paging block of a list response: cursors is required, and nextUrl stays null when no
 * next link is given.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Page(
    @JsonProperty("cursors", required = true)
    val cursor: PageCursor,

    @JsonProperty("next")
    val nextUrl: String? = null
)
