/*
 * Wraps the object under the JSON "user" key, which stays null when it is absent.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserInfo (
    @JsonProperty("user")     val user: User? = null,
)
