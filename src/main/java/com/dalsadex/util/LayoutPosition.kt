/*
 * Immutable integer x/y pair that can be passed through an Android Parcel, written as two ints and
 * rebuilt from them.
 */
package com.dalsadex.util

import android.os.Parcel
import android.os.Parcelable

data class LayoutPosition(val x: Int, val y: Int) : Parcelable {

    override fun hashCode(): Int {
        // Swaps the 16-bit halves of x, then XORs in y; for example x=1, y=0 gives 65536.
        return (x ushr 16 or (x shl 16)) xor y
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LayoutPosition> {
        override fun createFromParcel(parcel: Parcel): LayoutPosition {
            // Arguments are read left to right, so x and y come back in the order writeToParcel
            // wrote them.
            return LayoutPosition(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LayoutPosition?> {
            return arrayOfNulls(size)
        }
    }
}
