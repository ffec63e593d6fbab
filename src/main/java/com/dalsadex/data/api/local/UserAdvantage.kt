/*
 * Holds a provider and a label read from JSON, works out an advantage type from the label, and can
 * be passed in an Android Parcel. writeToParcel writes provider and then label, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserAdvantage(
    @JsonProperty("provider") val provider: String = "",
    @JsonProperty("label") val label: String = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserAdvantage> {
        override fun createFromParcel(parcel: Parcel): UserAdvantage {
            return UserAdvantage(parcel)
        }

        override fun newArray(size: Int): Array<UserAdvantage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readString()!! throws if the parcel holds a null string in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    // An empty label means a regular user; an unknown label yields null
    val type = when{
        // The match ignores case, so the label "fnac_plus" gives FNAC_PLUS. Because type is
        // declared in the body, it is not parcelled but is worked out again from label.
        label.isNotEmpty() -> UserAdvantageType.entries.firstOrNull { it.name.equals(label, true) }
        else -> UserAdvantageType.REGULAR
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(label)
    }
}
