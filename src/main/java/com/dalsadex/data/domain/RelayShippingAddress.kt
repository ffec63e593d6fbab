/*
 * Holds a relay delivery address: contact names and phone, coordinates kept as strings, the
 * shipping method id, a pin and a country. It converts to and from an Android Parcel.
 * deliveryPointNumber is the only non-null string, and the Parcel constructor asserts it with !!,
 * so a parcel with null in that slot throws NullPointerException. The field order in writeToParcel
 * and the Parcel constructor must match exactly.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

class RelayShippingAddress(
    val name: String?,
    val address: String?,
    val postalCode: String?,
    val city: String?,
    val latitude: String?,
    val longitude: String?,
    val deliveryPointNumber: String,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val shippingMethodId: Int,
    val pin: String?,
    val country: String?
) : Parcelable {
    /**
     * Reads the thirteen values in write order; shippingMethodId is the single int, read between
     * phoneNumber and pin.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(postalCode)
        parcel.writeString(city)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(deliveryPointNumber)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeInt(shippingMethodId)
        parcel.writeString(pin)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RelayShippingAddress> {
        override fun createFromParcel(parcel: Parcel): RelayShippingAddress {
            return RelayShippingAddress(parcel)
        }

        override fun newArray(size: Int): Array<RelayShippingAddress?> {
            return arrayOfNulls(size)
        }
    }
}
