/*
 * Wraps a MetaInfo and the list of ViewItem entries found under the JSON key View.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing keys give a default MetaInfo and an empty list, never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Response(
    @JsonProperty("MetaInfo")
    val metaInfo: MetaInfo = MetaInfo(),
    @JsonProperty("View")
    val view: List<ViewItem> = listOf()
)
