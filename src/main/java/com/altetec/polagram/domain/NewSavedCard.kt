/*
 * Records a saved payment card by its last four digits and its expiry month and year, parcelled as
 * one string followed by two ints.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

data class NewSavedCard(
    var last4Digits: String,
    var expirationMonth: Int,
    var expirationYear: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewSavedCard> =
            object : Parcelable.Creator<NewSavedCard> {
                override fun createFromParcel(source: Parcel): NewSavedCard? {
                    // The reads follow writeToParcel's order, and the !! throws if the digits
                    // string is missing.
                    return NewSavedCard(
                        source.readString()!!,
                        source.readInt(),
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<NewSavedCard?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.last4Digits)
        dest.writeInt(this.expirationMonth)
        dest.writeInt(this.expirationYear)
    }


}
