/*
 * Holds a photo size in centimetres as a parcelable value with equality by both sides, and gives
 * the ratio between the sides, picked by orientation.
 */
package com.dalsadex.data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ProductPhotoSize(
    val cmWidth: Float,
    val cmHeight: Float
) : Parcelable {
    constructor(size: Float) : this(size, size)

    val isSquare: Boolean get() = cmWidth == cmHeight
    /**
     * Vertical gives short side over long, horizontal gives long over short: for 10 by 15,
     * vertical returns 10/15 ≈ 0.667 and horizontal returns 15/10 = 1.5.
     */
    fun getHeightRate(verticalOrientation: Boolean): Float {
        return if (verticalOrientation) {
            if (cmWidth > cmHeight) cmHeight / cmWidth else cmWidth / cmHeight
        } else {
            if (cmWidth < cmHeight) cmHeight / cmWidth else cmWidth / cmHeight
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductPhotoSize) return false

        return cmWidth == other.cmWidth && cmHeight == other.cmHeight
    }

    override fun hashCode(): Int {
        var result = cmWidth.hashCode()
        result = 31 * result + cmHeight.hashCode()
        return result
    }
}
