/*
 * Wraps the suggestion items of an autocomplete JSON reply, and a missing suggestions key gives an
 * empty list.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HereAutocompleteSuggestions(
    @JsonProperty("suggestions")
    val suggestions: List<SuggestionItem> = emptyList()
)
