/*
 * Holds the JSON is_enabled flag, which is false when absent; any other fields are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RefreshedProductSubscription(
    @JsonProperty("is_enabled") val isEnabled: Boolean = false
)
