/*
 * Holds a product's group type and tag list from JSON, answers tag checks, and parcels itself for
 * Android. The type is written as a presence flag followed by its name, the tags as a string list,
 * and createFromParcel reads both back in that order.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductTypeConfig(
        @JsonProperty("group_type")
        val baseType: ProductType? = null,
        @JsonProperty("tags")
        val tags: List<String>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductTypeConfig> {
            override fun createFromParcel(parcel: Parcel): ProductTypeConfig =
                    ProductTypeConfig(
                            if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                            parcel.createStringArrayList()
                    )

            override fun newArray(size: Int): Array<ProductTypeConfig?> = arrayOfNulls(size)
        }
    }

    @Deprecated("Same as baseType")
    val creatorType = baseType

    fun isHasTag(tag: String): Boolean {
        // The match is exact and case-sensitive, and the result is false when tags is null.
        return tags?.contains(tag) == true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        baseType.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeStringList(tags)
    }

}
