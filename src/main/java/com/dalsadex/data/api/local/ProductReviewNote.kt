/*
 * A review note from JSON. The numeric id is required, while the name and message may be null;
 * unknown keys are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductReviewNote(

    @JsonProperty("id", required = true)
    val id: Int,

    @JsonProperty("name", required = false)
    val name: String?,

    @JsonProperty("message_i18n", required = false)
    val message: String?
)
