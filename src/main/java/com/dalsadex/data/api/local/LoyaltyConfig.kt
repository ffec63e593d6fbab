/*
 * Holds one user's loyalty data, read from JSON by Jackson with unknown keys skipped, and passed
 * between Android components as a Parcelable. Both derived values are IgnoredOnParcel, so they are
 * not written to the parcel but computed again from the lists when an instance is rebuilt.
 */
package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoyaltyConfig(
    @JsonProperty("user_id")
    val userID: Int,
    @JsonProperty("loyalty_status")
    val loyaltyStatus: List<LoyaltyStatus>,
    @JsonProperty("credits")
    val credits: ArrayList<LoyaltyCredits>,
    @JsonProperty("referral")
    val referral: UserCrmReferral
) : Parcelable {

    /**
     * Sum of every credit's amount, 0.0 for an empty list; for example, credits of 10.5 and 4.5
     * give 15.0.
     */
    @IgnoredOnParcel
    val creditsValue = credits.sumByDouble { it.amount }

    // The most recent active status; null when none is active
    @IgnoredOnParcel
    val currentStatus: LoyaltyStatus? = loyaltyStatus.lastOrNull { it.isActive }
}
