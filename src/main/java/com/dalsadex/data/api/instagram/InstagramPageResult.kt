/*
 * Generic wrapper for a paged response: the "data" items of type T plus optional paging details.
 */
package com.dalsadex.data.api.instagram

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Without a "paging" key, page is null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstagramPageResult<T> (
    @param:JsonProperty(value = "data")
    val data: List<T>,
    @param:JsonProperty(value = "paging")
    val page: InstagramPage? = null
)
