/*
 * Holds one required code string read from JSON, skipping unknown properties, and carries it
 * across a Parcel as a single string.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PatternConfig(
    @JsonProperty(value = "code", required = true) val code: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatternConfig> {
        override fun createFromParcel(parcel: Parcel): PatternConfig {
            // The non-null assertion holds for parcels written by writeToParcel, because code is a
            // non-null property and is always written.
            return PatternConfig(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PatternConfig?> {
            return arrayOfNulls(size)
        }
    }
}
