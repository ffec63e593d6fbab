/*
 * Float width/height pair used by LayoutMatrix for the canvas and each item, readable from JSON
 * through Jackson with both fields required, and passable through an Android Parcel.
 */
package com.dalsadex.util

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class LayoutSizeF(
    @JsonProperty(value = "width", required = true)
    val width: Float,
    @JsonProperty(value = "height", required = true)
    val height: Float,
) : Parcelable {

    constructor(side: Float) : this(side, side)

    val isLandscape
        get() = width > height

    val isSquare
        get() = width == height

    constructor() : this(0f, 0f)

    /**
     * With true it returns the short side over the long side, otherwise the long side over the
     * short side; for 200x100 that is 0.5 or 2. A zero side makes the division give Infinity, or
     * NaN for 0x0.
     */
    fun getHeightRate(fitWithActualImage: Boolean) =
        (if (fitWithActualImage) {
            if (width > height) height / width
            else width / height
        } else {
            if (width < height) height / width
            else width / height
        })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LayoutSizeF && width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        // XORing the raw float bits makes a size and its rotated copy hash the same.
        return height.toBits() xor width.toBits()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun rotated() = LayoutSizeF(height, width)

    companion object CREATOR : Parcelable.Creator<LayoutSizeF> {
        override fun createFromParcel(parcel: Parcel): LayoutSizeF {
            return LayoutSizeF(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<LayoutSizeF?> {
            return arrayOfNulls(size)
        }
    }
}
