/*
 * Reads a success flag from the required JSON key done, ignoring other keys.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderResult(
    @JsonProperty(value = "done", required = true) val isSuccess: Boolean
)
