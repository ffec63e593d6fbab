/*
 * Immutable integer width/height pair that can be passed through an Android Parcel, with
 * orientation checks and a 90-degree swap.
 */
package com.dalsadex.util

import android.os.Parcel
import android.os.Parcelable

data class LayoutSize(val width: Int, val height: Int) : Parcelable {

    /**
     * Strictly wider than tall; a square size is neither landscape nor portrait.
     */
    val isLandscape
        get() = width > height

    val isSquare
        get() = width == height

    constructor() : this(0, 0)

    override fun hashCode(): Int {
        // Same half-swap hash as LayoutPosition, applied to width and then height.
        return (width ushr 16 or (width shl 16)) xor height
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A quarter turn swaps the sides, so 1920x1080 becomes 1080x1920.
     */
    fun rotated() = LayoutSize(height, width)

    companion object CREATOR : Parcelable.Creator<LayoutSize> {
        override fun createFromParcel(parcel: Parcel): LayoutSize {
            return LayoutSize(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LayoutSize?> {
            return arrayOfNulls(size)
        }
    }
}
