/*
 * A Room row type for a saved address that can also be passed between Android components as a
 * Parcelable. The secondary constructor and writeToParcel must handle the same fields in the same
 * order and types, because a Parcel carries no field names. CREATOR rebuilds instances through
 * that constructor, and id comes from Identifiable.
 */
package com.dalsadex.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A shipping address saved on the device (table shipping_address); apiId is the server id, 0 until
 * the address reaches the server.
 */
class ShippingAddress() : Identifiable(), Parcelable {

    var apiId: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var address1: String? = null
    var address2: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null
    var state: String? = null
    var phone: String? = null
    var selectedAt: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var createDate: Long = System.currentTimeMillis()

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both, or every later field is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        apiId = parcel.readLong()
        firstName = parcel.readString()
        lastName = parcel.readString()
        address1 = parcel.readString()
        address2 = parcel.readString()
        postalCode = parcel.readString()
        city = parcel.readString()
        country = parcel.readString()
        state = parcel.readString()
        phone = parcel.readString()
        selectedAt = parcel.readLong()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        // Overwrites the current time that this() just set, so the copy keeps the original's
        // createDate.
        createDate = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(apiId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(postalCode)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(phone)
        parcel.writeLong(selectedAt)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeLong(createDate)
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * latitude and longitude are not included in this text.
     */
    override fun toString(): String =
        "ShippingAddress(id=$id, apiId=$apiId, firstName=$firstName, lastName=$lastName, address1=$address1, " +
            "address2=$address2, postalCode=$postalCode, city=$city, country=$country, state=$state, phone=$phone, " +
            "selectedAt=$selectedAt, createDate=$createDate)"

    companion object CREATOR : Parcelable.Creator<ShippingAddress> {
        override fun createFromParcel(parcel: Parcel) = ShippingAddress(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ShippingAddress>(size)
    }
}
