/*
 * JSON model of one package's thumbnail strings and cart preview; when a key is absent, the field
 * falls back to an empty string or list.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderThumbsItem(
    @JsonProperty("packageId")
    val packageId: String = "",
    @JsonProperty("thumbs")
    val thumbs: List<String> = listOf(),
    @JsonProperty("cart_preview")
    val cartPreview: String = ""
)
