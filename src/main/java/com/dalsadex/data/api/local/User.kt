/*
 * Jackson model of a user record read from JSON, where every property is nullable and has a
 * default. Most strings default to empty, while appleUserId and token default to null.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read, so new server fields do not break
 * this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @JsonProperty("id")                   val id: String? = "",
    @JsonProperty("username")             val username: String? = "",
    @JsonProperty("email")                val email: String? = "",
    @JsonProperty("device_id")            val deviceId :String? = "",
    @JsonProperty("passwordless")         val passwordless :String? = "",
    @JsonProperty("apple_user_id")        val appleUserId :String? = null,
    @JsonProperty("createdAt")            val createdAt :String? = "",
    @JsonProperty("updatedAt")            val updatedAt :String? = "",
    @JsonProperty("userId")               val userId: Int? = 0,
    @JsonProperty("pgCode")               val pgCode: String? = "",
    @JsonProperty("totalPot")             val totalPot: Double? = 0.0,
    @JsonProperty("userFirstName")        val userFirstName: String? = "",
    @JsonProperty("userLastName")         val userLastName: String? = "",
    @JsonProperty("token")                val token: String? = null,
)
