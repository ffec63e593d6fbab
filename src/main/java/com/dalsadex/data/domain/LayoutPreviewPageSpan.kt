/*
 * Holds one rectangle of a preview page as a position and a size, read from JSON with both fields
 * required. Parcelling delegates to LayoutPositionF and LayoutSizeF, always position first and
 * then size.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.util.LayoutPositionF
import com.dalsadex.util.LayoutSizeF

class LayoutPreviewPageSpan(
    @JsonProperty("position", required = true) val position: LayoutPositionF,
    @JsonProperty("size", required = true) val size: LayoutSizeF
) : Parcelable {
    override fun toString(): String {
        return "LayoutPreviewPageSpan(position=[${position.x},${position.y}] size=[${size.width},${size.height}] )"
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel, which reads position before size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        position.writeToParcel(dest, flags)
        size.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutPreviewPageSpan> {
            override fun createFromParcel(parcel: Parcel): LayoutPreviewPageSpan {
                // Kotlin evaluates arguments left to right, so position is read from the parcel
                // before size, matching the write order.
                return LayoutPreviewPageSpan(
                    LayoutPositionF.CREATOR.createFromParcel(parcel),
                    LayoutSizeF.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LayoutPreviewPageSpan?> = arrayOfNulls(size)
        }
    }
}
