/*
 * Places one item on a page grid by column and row index. It spans one cell each way unless told
 * otherwise, and it parcels its four ints in constructor order.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

class LayoutPreviewPageSpan(
        val columnIndex: Int,
        val rowIndex: Int,
        val columnSpan: Int = 1,
        val rowSpan: Int = 1) : Parcelable
{
    // Encodes position and extent. For example, column 0 spanning 2 at row 1 spanning 1 gives
    // "c0.2r1.1".
    val layoutSpanId: String = "c$columnIndex.${columnSpan}r${rowIndex}.${rowSpan}"


    override fun describeContents(): Int = 0

    override fun toString(): String
            = "LayoutPreviewPageSpan(columnIndex=$columnIndex, rowIndex=$rowIndex, columnSpan=$columnSpan, rowSpan=$rowSpan)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(columnIndex)
        writeInt(rowIndex)
        writeInt(columnSpan)
        writeInt(rowSpan)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutPreviewPageSpan> = object : Parcelable.Creator<LayoutPreviewPageSpan> {
            override fun createFromParcel(source: Parcel): LayoutPreviewPageSpan = with(source) {
                // Kotlin evaluates arguments left to right, so the four reads line up with the
                // four writes in writeToParcel.
                LayoutPreviewPageSpan(readInt(), readInt(), readInt(), readInt())
            }

            override fun newArray(size: Int): Array<LayoutPreviewPageSpan?> = arrayOfNulls(size)
        }
    }
}
