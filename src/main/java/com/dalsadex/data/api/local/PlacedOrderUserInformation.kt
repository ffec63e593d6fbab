/*
 * Holds the name and phone of the user who placed an order, read from JSON with unknown keys
 * ignored and passed on as a Parcelable.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedOrderUserInformation(
        @JsonProperty("user_first_name")
        val userFirstName: String? = "",
        @JsonProperty("user_last_name")
        val userLastName: String? = "",
        @JsonProperty("phone")
        val phone: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacedOrderUserInformation> = object : Parcelable.Creator<PlacedOrderUserInformation> {

            override fun createFromParcel(source: Parcel): PlacedOrderUserInformation {
                // Reads the fields in the order writeToParcel writes them. A null name that was
                // written comes back as null, not as the empty-string default.
                return PlacedOrderUserInformation(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<PlacedOrderUserInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userFirstName)
        dest.writeString(userLastName)
        dest.writeString(phone)
    }

}
