/*
 * Holds the placement of a page title in a layout preview (orientation, alignment and a margin
 * rectangle) and lets it travel between Android components as a Parcelable. CREATOR rebuilds an
 * instance by reading the fields in the same order that writeToParcel writes them.
 */
package com.altetec.polagram.domain

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class LayoutPreviewPageTitleSpec(
    @Orientation var orientation: Int,
    @Align var align: Int,
    val margin: RectF
) : Parcelable {

    /**
     * IntDef checks these values only in lint, so the constructor and setters still accept any
     * Int.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(value = [HORIZONTAL, VERTICAL])
    annotation class Orientation

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(value = [CENTER, START, END])
    annotation class Align


    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1

        const val CENTER = 17
        const val START = 19
        const val END = 21

        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreviewPageTitleSpec?> =
            object : Parcelable.Creator<LayoutPreviewPageTitleSpec?> {
                override fun createFromParcel(source: Parcel): LayoutPreviewPageTitleSpec? {
                    // The read order must match writeToParcel, and the cast throws if the margin
                    // comes back null.
                    return LayoutPreviewPageTitleSpec(
                        source.readInt(),
                        source.readInt(),
                        source.readParcelable(LayoutPreviewPageTitleSpec::class.java.classLoader) as RectF
                    )
                }

                override fun newArray(size: Int): Array<LayoutPreviewPageTitleSpec?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orientation)
        dest.writeInt(align)
        dest.writeParcelable(margin, flags)
    }


}
