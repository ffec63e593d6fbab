/*
 * Holds one user record read from JSON through Jackson, mapping mixed key styles such as device_id
 * and createdAt onto Kotlin properties.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read. Every property is nullable and has a
 * default: empty string for most, zero for userId and totalPot, and null for appleUserId and
 * token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @JsonProperty("id") val id: String? = "",
    @JsonProperty("username") val username: String? = "",
    @JsonProperty("email") val email: String? = "",
    @JsonProperty("device_id") val deviceId: String? = "",
    @JsonProperty("passwordless") val passwordless: String? = "",
    @JsonProperty("apple_user_id") val appleUserId: String? = null,
    @JsonProperty("createdAt") val createdAt: String? = "",
    @JsonProperty("updatedAt") val updatedAt: String? = "",
    @JsonProperty("userId") val userId: Int? = 0,
    @JsonProperty("pgCode") val pgCode: String? = "",
    @JsonProperty("totalPot") val totalPot: Double? = 0.0,
    @JsonProperty("userFirstName") val userFirstName: String? = "",
    @JsonProperty("userLastName") val userLastName: String? = "",
    @JsonProperty("token") val token: String? = null
)
