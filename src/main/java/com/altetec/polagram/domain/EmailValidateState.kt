/*
 * An email check result read by Jackson, taking validity from the required "email" boolean field
 * and ignoring the rest.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmailValidateState(
        @JsonProperty("email", required = true) val valid: Boolean
)
