/*
 * Wraps a top-level JSON body whose error field holds an Error; other top-level fields are
 * ignored.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResult(
    @JsonProperty("error")
    val error: Error
)
