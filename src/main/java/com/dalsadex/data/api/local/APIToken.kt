/*
 * Models the token pair returned by the local API: access and refresh tokens, each with its expiry
 * time, and all four keys required.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Both expiry strings use a fixed millisecond pattern. The trailing Z is matched as a literal
 * letter, so the zone comes from Jackson's configured default rather than from the text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class APIToken (
    @param:JsonProperty(value = "accessToken", required = true)
    val accessToken: String,
    @param:JsonProperty(value = "refreshToken", required = true)
    val refreshToken: String,
    @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
    @param:JsonProperty(value = "accessTokenExpiresAt", required = true)
    val accessExpirationTime: Date,
    @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
    @param:JsonProperty(value = "refreshTokenExpiresAt", required = true)
    val refreshExpirationTime: Date
)
