/*
 * Holds the access and refresh tokens with their expiry times, built by Jackson through the
 * annotated constructor. All four keys are required and unknown keys are ignored. Both expiry
 * strings are parsed with a millisecond pattern that ends in a literal Z.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class APIToken
//initializer used for JSON deserialization
constructor(
	@param:JsonProperty(value = "accessToken", required = true) val accessToken: String,
        @param:JsonProperty(value = "refreshToken", required = true) val refreshToken: String,
        @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
        @param:JsonProperty(value = "accessTokenExpiresAt", required = true) val accessExpirationTime: Date,
        @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
        @param:JsonProperty(value = "refreshTokenExpiresAt", required = true) val refreshExpirationTime: Date
)
