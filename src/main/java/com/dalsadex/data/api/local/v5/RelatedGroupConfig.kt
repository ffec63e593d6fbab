/*
 * Groups related product entries read from the JSON key product_views, skipping unknown keys, and
 * carries them across an Android Parcel as a count followed by each entry.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RelatedGroupConfig(
        @JsonProperty("product_views") val products: List<RelatedProductConfig>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(products.size)
        products.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RelatedGroupConfig> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The leading count sizes the list, so an empty group writes and reads only a zero.
            RelatedGroupConfig(MutableList(readInt()) { RelatedProductConfig.CREATOR.createFromParcel(this) })
        }

        override fun newArray(size: Int) = arrayOfNulls<RelatedGroupConfig>(size)
    }
}
