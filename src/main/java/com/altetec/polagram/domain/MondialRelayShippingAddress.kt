/*
 * Carries a shipping address tied to a delivery point as a Parcelable, holding the point's name,
 * street address, postal code, city, coordinates kept as strings, and the recipient's first name,
 * last name and phone. writeToParcel stores all ten fields as strings in declaration order, and
 * CREATOR reads them back in that same order. Adding or moving a field means changing both in
 * step, or every later value lands in the wrong property.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

class MondialRelayShippingAddress(
    val name: String?,
    val address: String?,
    val postalCode: String?,
    val city: String?,
    val latitude: String?,
    val longitude: String?,
    val deliveryPointNumber: String,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MondialRelayShippingAddress> =
            object : Parcelable.Creator<MondialRelayShippingAddress> {
                override fun createFromParcel(source: Parcel): MondialRelayShippingAddress? {
                    // Only deliveryPointNumber is non-null, so the !! makes unparcelling throw if
                    // that seventh slot holds null, while every other field may come back null.
                    return MondialRelayShippingAddress(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<MondialRelayShippingAddress?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.address)
        dest.writeString(this.postalCode)
        dest.writeString(this.city)
        dest.writeString(this.latitude)
        dest.writeString(this.longitude)
        dest.writeString(this.deliveryPointNumber)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.phoneNumber)
    }


}
