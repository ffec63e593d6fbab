/*
 * Describes a text title area on a preview page: its type, alignment, position, size, rotation and
 * an optional text limit. Jackson fills it from JSON, and it is parcelled field by field.
 * writeToParcel and createFromParcel must use the same order. The nullable type and textLimit are
 * each preceded by a 0 or 1 presence marker.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import com.dalsadex.util.LayoutPositionF
import com.dalsadex.util.LayoutSizeF

class LayoutPreviewPageTitle(
    @JsonProperty("type") var type: LayoutPreviewTitleType?,
    @JsonProperty("align", required = true) @JsonAlias("text_align") var align: LayoutAlign,
    @JsonProperty("position", required = true) val position: LayoutPositionF,
    @JsonProperty("size", required = true) val size: LayoutSizeF,
    @JsonSetter(nulls = Nulls.SKIP) @JsonProperty("rotation") val rotation: Int = 0,
    @JsonProperty("text_limit") val textLimit: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is a var, so it is copied to a local before the null check to allow a smart cast.
        val typ = type
        if (typ == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(typ.name)
        }
        // Alignment, position and size follow the type marker in this order, and createFromParcel
        // reads them in the same order.
        align.writeToParcel(dest, flags)
        position.writeToParcel(dest, flags)
        size.writeToParcel(dest, flags)
        dest.writeInt(rotation)
        // Copied to a local for the same smart-cast reason; for example, a limit of 20 is written
        // as 1, 20 and null as a single 0.
        val lim = textLimit
        if (lim == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lim)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutPreviewPageTitle> {
            override fun createFromParcel(parcel: Parcel): LayoutPreviewPageTitle {
                // Reads the name only when the marker is non-zero; a name that matches no constant
                // makes valueOf throw.
                val type: LayoutPreviewTitleType? = if (parcel.readInt() == 0) null else LayoutPreviewTitleType.valueOf(
                    parcel.readString()!!
                )
                val align = LayoutAlign.CREATOR.createFromParcel(parcel)
                val position = LayoutPositionF.CREATOR.createFromParcel(parcel)
                val size = LayoutSizeF.CREATOR.createFromParcel(parcel)
                val rotation = parcel.readInt()
                val hasLimit = parcel.readInt()
                // The limit int is read only when the marker says one was written.
                val textLimit: Int? = if (hasLimit == 0) null else parcel.readInt()
                return LayoutPreviewPageTitle(type, align, position, size, rotation, textLimit)
            }

            override fun newArray(size: Int): Array<LayoutPreviewPageTitle?> = arrayOfNulls(size)
        }
    }
}
