/*
 * Referral values read from JSON that can also be passed in an Android Parcel. writeToParcel and
 * createFromParcel must use the same types in the same order.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * pgCode and sponsorCredit have no defaults, unlike the other three properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserCrmReferral(
    @JsonProperty("pg_code") val pgCode: String,
    @JsonProperty("sponsor_credit") val sponsorCredit: Double,
    @JsonProperty("sponsored_max") val sponsoredMax: Int = 0,
    @JsonProperty("sponsored_left") val sponsoredLeft: Int = 0,
    @JsonProperty("sponsored_discount") val sponsoredDiscount: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order String, Double, Int, Int, Double must match the reads in createFromParcel, because
     * a mismatch shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pgCode)
        parcel.writeDouble(sponsorCredit)
        parcel.writeInt(sponsoredMax)
        parcel.writeInt(sponsoredLeft)
        parcel.writeDouble(sponsoredDiscount)
    }

    companion object CREATOR : Parcelable.Creator<UserCrmReferral> {
        /**
         * readString()!! throws if pgCode was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = UserCrmReferral(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<UserCrmReferral?> = arrayOfNulls(size)
    }
}
