/*
 * Describes one loyalty tier read from JSON, where the key validate fills isActive, which
 * LoyaltyConfig uses to pick currentStatus. As a plain class rather than a data class, it compares
 * by identity.
 */
package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class LoyaltyStatus(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("validate")
    val isActive: Boolean,
    @JsonProperty("expiry_date")
    val expiryDate: Date? = null,
    @JsonProperty("steps")
    val loyaltySteps: LoyaltySteps
) : Parcelable {

    /**
     * Exact, case-sensitive match; any other type string leaves both flags false.
     */
    @IgnoredOnParcel
    val isStatusPink = type == "status_pink"

    @IgnoredOnParcel
    val isStatusGold = type == "status_gold"
}
