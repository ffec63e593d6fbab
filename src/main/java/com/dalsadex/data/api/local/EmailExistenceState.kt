/*
 * Reads from JSON whether an account exists for an email; the flag is nullable and defaults to
 * false.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmailExistenceState(
        @JsonProperty("pwbAccountExist") val pwbAccountExist: Boolean?=false
)
