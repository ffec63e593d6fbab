/*
 * Holds an optional border color string and size number from JSON and carries both across a
 * Parcel. The size is written with an explicit presence marker, because a primitive double slot
 * cannot hold null.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionChoiceBorderConfig(
    @JsonProperty("color") val color: String? = null,
    @JsonProperty("size") val size: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        // A leading int marks whether a double follows. A size of 2.5 writes 1 and then 2.5, while
        // a null size writes only 0.
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionChoiceBorderConfig> {
        override fun createFromParcel(parcel: Parcel): ProductOptionChoiceBorderConfig {
            return ProductOptionChoiceBorderConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ProductOptionChoiceBorderConfig?> {
            return arrayOfNulls(size)
        }
    }
}
