/*
 * Describes one shipping option by id, optional description and optional media icon, built by
 * Jackson from JSON and parceled for Android. Because the icon may be null, writeToParcel writes
 * an int flag before it, and the Parcel constructor reads that flag to decide whether to unparcel
 * a ProductMediaConfig.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductShippingConfig(
    @JsonProperty("id", required = true) private val id: Int,
    @JsonProperty("description_i18n") val description: String? = null,
    @JsonProperty("media") val icon: ProductMediaConfig? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) ProductMediaConfig.CREATOR.createFromParcel(parcel) else null

    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductShippingConfig) return false
        // Equality needs all three fields to match, while the hash uses only the id, which equal
        // objects always share.
        return id == other.id && description == other.description && icon == other.icon
    }

    // Hash only by id
    override fun hashCode(): Int {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        if (icon != null) {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductShippingConfig> {
        override fun createFromParcel(parcel: Parcel): ProductShippingConfig {
            return ProductShippingConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductShippingConfig?> {
            return arrayOfNulls(size)
        }
    }

}
