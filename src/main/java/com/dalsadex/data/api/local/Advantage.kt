/*
 * Models an advantage entry parsed by Jackson and Parcelable for passing between Android
 * components; unknown JSON keys are ignored.
 */
package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so missing keys give empty strings or 0.0.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Advantage(
    @JsonProperty("kind")
    val kind: String = "",
    @JsonProperty("provider")
    val provider: String = "",
    @JsonProperty("label")
    val label: String = "",
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("discount")
    val discount: Double = 0.0,
    @JsonProperty("price")
    val price: Double = 0.0
) : Parcelable
