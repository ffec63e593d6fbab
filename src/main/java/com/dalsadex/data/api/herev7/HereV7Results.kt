/*
 * Wraps the response root; its items array becomes the result list, empty if absent.
 */
package com.dalsadex.data.api.herev7

import com.fasterxml.jackson.annotation.JsonProperty

data class HereV7Results(
    @JsonProperty("items") val items: List<HereV7Item> = emptyList()
)
