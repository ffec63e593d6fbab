/*
 * Holds the before and after cursor strings of a paging block; either one may be missing and then
 * stays null.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PageCursor(
    @JsonProperty("before")
    val before: String? = null,

    @JsonProperty("after")
    val after: String? = null
)
