/*
 * Links an id and catalog content id to a design flag and an optional product type config, read
 * from JSON with unknown keys ignored. The parcel layout is id, content id, the design flag as 1
 * or 0, then a presence flag before the nested type.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedProducts(
        @JsonProperty("id")
        val id: Long,
        @JsonProperty("catalog_content_id")
        val catalogContentId: String,
        @JsonProperty("isNewDesign")
        val isNewDesign: Boolean,
        @JsonProperty("type")
        val type: RelatedProductTypeConfig? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(catalogContentId)
        writeInt(if (isNewDesign) 1 else 0)
        type?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RelatedProducts> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Any nonzero design int reads as true, and a zero presence flag yields a null type
            // without reading further from the parcel.
            RelatedProducts(readLong(), readString()!!, readInt() != 0, if (readInt() == 0) null else RelatedProductTypeConfig.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<RelatedProducts>(size)
    }
}
