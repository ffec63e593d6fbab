/*
 * Holds a shipping address that Jackson reads from JSON, skipping unknown keys and leaving every
 * field optional, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the same five strings in the same order.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedOrderShippingAddress(
        @JsonProperty("street")
        val street: String? = null,
        @JsonProperty("postal_code")
        val postalCode: String? = null,
        @JsonProperty("town")
        val town: String? = null,
        @JsonProperty("state")
        val state: String? = null,
        @JsonProperty("country")
        val country: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacedOrderShippingAddress> = object : Parcelable.Creator<PlacedOrderShippingAddress> {

            override fun createFromParcel(source: Parcel): PlacedOrderShippingAddress {
                // Reads the strings in the exact order writeToParcel writes them: street, postal
                // code, town, state, country. Reordering either side would put values in the wrong
                // fields. A null that was written comes back as null.
                return PlacedOrderShippingAddress(source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<PlacedOrderShippingAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(postalCode)
        dest.writeString(town)
        dest.writeString(state)
        dest.writeString(country)
    }

}
