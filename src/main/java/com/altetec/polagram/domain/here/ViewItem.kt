/*
 * Groups the results of one view, read from capitalized keys plus "_type"; a missing Result list
 * becomes empty rather than null.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ViewItem(
    @JsonProperty("_type")
    val type: String = "",
    @JsonProperty("ViewId")
    val viewId: Int = 0,
    @JsonProperty("Result")
    val result: List<ResultItem> = emptyList()
)
