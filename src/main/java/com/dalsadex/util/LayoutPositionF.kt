/*
 * Holds an x and y coordinate. Jackson reads them from the required "x" and "y" JSON properties,
 * and a Parcel carries them as two floats.
 */
package com.dalsadex.util

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A point on a layout, in the layout's units.
 */
data class LayoutPositionF(
    @JsonProperty(value = "x", required = true)
    val x: Float,
    @JsonProperty(value = "y", required = true)
    val y: Float,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LayoutPositionF> {
        /**
         * Reads x before y, matching writeToParcel's order; Kotlin evaluates the arguments left to
         * right.
         */
        override fun createFromParcel(parcel: Parcel): LayoutPositionF {
            return LayoutPositionF(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<LayoutPositionF?> {
            return arrayOfNulls(size)
        }
    }
}
