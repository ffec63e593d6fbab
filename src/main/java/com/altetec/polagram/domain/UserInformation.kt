/*
 * Wraps a single User under the JSON key user.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored; user defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserInformation(
    @JsonProperty("user") val user: User? = null
)
