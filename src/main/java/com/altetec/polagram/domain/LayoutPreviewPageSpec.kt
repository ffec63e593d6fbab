/*
 * Holds a page's layout name, size, padding, item margin and optional title and subtitle specs,
 * and parcels them in a fixed field order. Each optional spec is preceded by a 1 or 0 flag, so the
 * reader knows whether a spec follows.
 */
package com.altetec.polagram.domain

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.SizeF

class LayoutPreviewPageSpec(
        val layout: String,
        val size: SizeF,
        val padding: RectF = RectF(0F, 0F, 0F, 0F),
        val itemMargin: SizeF = SizeF(0F, 0F),
        val titleSpec: LayoutPreviewPageTitleSpec? = null,
        val subTitleSpec: LayoutPreviewPageTitleSpec? = null) : Parcelable
{
    // Any side above zero counts as padding. Zero or negative values on all four sides give false.
    val isHasPadding: Boolean
        get() = padding.left > 0 || padding.top > 0 || padding.right > 0 || padding.bottom > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(layout)
        writeSizeF(size)
        writeParcelable(padding, flags)
        writeSizeF(itemMargin)
        // Writes flag 1 followed by the spec, or flag 0 alone when it is null.
        with(titleSpec) {
            if (this != null) {
                writeInt(1)
                this.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }

        with(subTitleSpec) {
            if (this != null) {
                writeInt(1)
                this.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreviewPageSpec> = object : Parcelable.Creator<LayoutPreviewPageSpec> {
            override fun createFromParcel(source: Parcel): LayoutPreviewPageSpec = with(source) {
                // Arguments are read left to right in the same order they were written. The !!
                // calls throw if the layout string or the padding reads back as null.
                LayoutPreviewPageSpec(readString()!!, readSizeF(), readParcelable<RectF>(LayoutPreviewPageSpec::class.java.classLoader)!!, readSizeF(),
                        if (readInt() != 0) LayoutPreviewPageTitleSpec.CREATOR.createFromParcel(this) else null,
                        if (readInt() != 0) LayoutPreviewPageTitleSpec.CREATOR.createFromParcel(this) else null)
            }

            override fun newArray(size: Int): Array<LayoutPreviewPageSpec?> = arrayOfNulls(size)
        }
    }
}
