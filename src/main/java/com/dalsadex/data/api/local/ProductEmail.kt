package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The person a cart product is sent to by email.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductEmail(
    @JsonProperty("email")
    val email: String? = null
)
