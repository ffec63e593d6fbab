/*
 * Names a product's default pattern by numeric id and code; Jackson requires both keys and skips
 * any others.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDefaultPattern(
    @JsonProperty("id", required = true) val id: Int,
    @JsonProperty("code", required = true) val code: String,
)
