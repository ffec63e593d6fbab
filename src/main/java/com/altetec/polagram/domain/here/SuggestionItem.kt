/*
 * Holds one suggestion read by Jackson from lowercase keys, unlike the capitalized ones in
 * ResultItem; unknown keys are skipped and missing ones keep their defaults.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestionItem(
    val isCustom: Boolean = false,

    @JsonProperty("address")
    val address: Address = Address(),
    @JsonProperty("matchLevel")
    val matchLevel: String = "",
    @JsonProperty("countryCode")
    val countryCode: String = "",
    @JsonProperty("locationId")
    val locationId: String = "",
    @JsonProperty("language")
    val language: String = "",
    @JsonProperty("label")
    val label: String = ""
) {
    companion object {
        const val MATCH_LEVEL_HOUSE_NUMBER = "houseNumber"
        const val MATCH_LEVEL_STREET = "street"
    }
}
