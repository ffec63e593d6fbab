/*
 * Pairs a required sku with an optional option name from JSON and writes both as parcel strings,
 * which the creator reads back in the same order.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class RelatedProductConfig(
        @JsonProperty("sku")
        val sku: String,

        @JsonProperty("option_name_i18n")
        val name: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(sku)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RelatedProductConfig> {
        override fun createFromParcel(parcel: Parcel): RelatedProductConfig {
            // The !! expects the first string to be the non-null sku written above; a null there
            // throws.
            return RelatedProductConfig(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<RelatedProductConfig>(size)
    }

}
