/*
 * Holds one scored match read by Jackson from capitalized keys; unknown keys are skipped and a
 * missing key falls back to 0.0, an empty string or a default nested object.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResultItem(
    @JsonProperty("Relevance")
    val relevance: Double = 0.0,
    @JsonProperty("MatchLevel")
    val matchLevel: String = "",
    @JsonProperty("MatchQuality")
    val matchQuality: MatchQuality = MatchQuality(),
    @JsonProperty("Distance")
    val distance: Double = 0.0,
    @JsonProperty("Location")
    val location: Location = Location(),
    @JsonProperty("MatchType")
    val matchType: String = ""
) {
    companion object {
        /**
         * The matchLevel text for a match down to a house number.
         */
        const val MATCH_LEVEL_HOUSE_NUMBER = "houseNumber"
    }
}
