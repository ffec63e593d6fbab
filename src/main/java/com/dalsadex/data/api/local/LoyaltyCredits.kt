/*
 * Models one credit entry from JSON: a type string, an amount that LoyaltyConfig adds into
 * creditsValue, and an optional expiry date.
 */
package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoyaltyCredits(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("amount")
    val amount: Double,
    @JsonProperty("expiry_date")
    val expiryDate: Date? = null
) : Parcelable
