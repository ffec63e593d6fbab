/*
 * Describes one advantage attached to a product: its provider, label, type and an integer
 * discount, read from JSON.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedProductAdvantages(
        @JsonProperty("provider")
        val provider: String? = "",
        @JsonProperty("label")
        val label: String? = "",
        @JsonProperty("discount")
        val discount: Int = 0,
        @JsonProperty("type")
        val type: String? = ""
)
