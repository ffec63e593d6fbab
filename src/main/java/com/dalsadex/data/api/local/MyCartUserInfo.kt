/*
 * Holds a user's name and optional phone from JSON; absent names become empty strings and unknown
 * keys are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyCartUserInfo (
    @JsonProperty("user_first_name") val firstName: String = "",
    @JsonProperty("user_last_name") val lastName: String = "",
    @JsonProperty("phone") val phone: String? = null,
)
