/*
 * Parses the per-platform visible and enabled flags of a catalog content; the constructor defaults
 * both to true, so content counts as shown and enabled unless the JSON turns it off.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CatalogContentAvailability(

    @JsonProperty("is_visible_platform")
    val isVisible: Boolean = true,
    @JsonProperty("is_enabled_platform")
    val isEnabled: Boolean = true
)
