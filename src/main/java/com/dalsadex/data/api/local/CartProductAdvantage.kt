/*
 * Carries a cart product advantage's provider and label from JSON, each empty when absent.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CartProductAdvantage(
    @JsonProperty("provider") val provider: String = "",
    @JsonProperty("label") val label: String = ""
)
