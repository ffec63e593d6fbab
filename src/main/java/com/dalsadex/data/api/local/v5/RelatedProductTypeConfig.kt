/*
 * Describes a related product type: display colors, selection and availability date strings, item
 * limits, an optional localized call-to-action and a name, all nullable with null defaults and
 * unknown JSON keys ignored. Parceling writes the fields in declaration order, and
 * createFromParcel must read them back in exactly that order. Nullable numbers and the nested
 * LocalizedString get a 1/0 presence flag first, while nullable strings rely on writeString
 * storing null directly.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.LocalizedString

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedProductTypeConfig(
        @JsonProperty("id")
        val id: Long? = null,
        @JsonProperty("text_color")
        val textColor: String? = null,
        @JsonProperty("background_color")
        val backgroundColor: String? = null,
        @JsonProperty("smart_album_selection_start_date")
        val selectionStartDate: String? = null,
        @JsonProperty("smart_album_selection_end_date")
        val selectionEndDate: String? = null,
        @JsonProperty("smart_album_items_min")
        val itemsMin: Int? = null,
        @JsonProperty("smart_album_items_max")
        val itemsMax: Int? = null,
        @JsonProperty("availability_start_date")
        val availabilityStartDate: String? = null,
        @JsonProperty("availability_end_date")
        val availabilityEndDate: String? = null,
        @JsonProperty("smart_product_cta")
        val cta: LocalizedString? = null,
        @JsonProperty("name")
        val name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // For example, id 42 writes 1 then 42, while a null id writes only 0, so the reader never
        // calls readLong for it.
        id?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeString(textColor)
        writeString(backgroundColor)
        writeString(selectionStartDate)
        writeString(selectionEndDate)
        itemsMin?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        itemsMax?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(availabilityStartDate)
        writeString(availabilityEndDate)
        // The nested object writes its own fields into the same parcel after the flag, so its
        // layout must match what LocalizedString.CREATOR reads.
        cta?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RelatedProductTypeConfig> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Kotlin evaluates arguments left to right, which keeps these reads aligned with the
            // write order above; reordering either side shifts every later field.
            RelatedProductTypeConfig(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel),
                    readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RelatedProductTypeConfig>(size)
    }
}
