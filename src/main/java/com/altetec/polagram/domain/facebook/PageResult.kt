/*
 * Generic list response: data holds the items of type T, and page holds paging details or null
 * when the response has none.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PageResult<T>(
    @JsonProperty("data")
    val data: List<T>,

    @JsonProperty("paging")
    val page: Page? = null
)
