/*
 * Holds a saved card's last four digits and expiry month and year as a Parcelable, so it can be
 * passed through an Intent or Bundle.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

data class NewSavedCard(
    var last4Digits: String,
    var expirationMonth: Int,
    var expirationYear: Int
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(last4Digits)
        parcel.writeInt(expirationMonth)
        parcel.writeInt(expirationYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewSavedCard> {
        override fun createFromParcel(parcel: Parcel): NewSavedCard {
            return NewSavedCard(parcel)
        }

        override fun newArray(size: Int): Array<NewSavedCard?> {
            return arrayOfNulls(size)
        }
    }
}
