/*
 * Carries the before and after cursor strings of one page.
 */
package com.dalsadex.data.api.instagram

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each cursor stays null when its key is absent; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstagramPageCursor (
    @param:JsonProperty(value = "before")
    val before: String? = null,
    @param:JsonProperty(value = "after")
    val after: String? = null
)
