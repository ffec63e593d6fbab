/*
 * Pairs a product view kind with an optional URL, read from JSON and passed between Android
 * components through Parcel. The kind travels as its enum constant name and is turned back into a
 * constant with valueOf, so the stored string must match a constant exactly.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductViewTypeConfig(
    @JsonProperty(value = "url")
    val url: String? = null,
    @JsonProperty(value = "name", required = true)
    val type: ProductViewType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductViewTypeConfig) return false

        if (url != other.url) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over url then type, with a null url counting as 0. It
     * covers the same two fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // Stored as the constant name, for example EXTERNAL.
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ProductViewTypeConfig> {
        override fun createFromParcel(parcel: Parcel): ProductViewTypeConfig {
            return ProductViewTypeConfig(
                url = parcel.readString(),
                type = ProductViewType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductViewTypeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
