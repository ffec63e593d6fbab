/*
 * Image picking limits: a picker method, a count range with a step, and minimum and optimal
 * resolutions in pixels. It has no JSON mapping, so it is built in code and passed between
 * components as a Parcelable. The writer puts the method string first, then five ints, and CREATOR
 * reads them back in that same order. Equality and hash both cover all six fields.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable

data class ImageSelectionLimits(

    val imagesPickerMethod: String,
    val imagesMinLimit: Int,
    val imagesMaxLimit: Int,
    val imagesStepLimit: Int,
    val imagesMinResolutionPx: Int,
    val imagesOptimalResolutionPx: Int,
) : Parcelable {
    override fun writeToParcel(source: Parcel, flags: Int) {
        source.writeString(imagesPickerMethod)
        source.writeInt(imagesMinLimit)
        source.writeInt(imagesMaxLimit)
        source.writeInt(imagesStepLimit)
        source.writeInt(imagesMinResolutionPx)
        source.writeInt(imagesOptimalResolutionPx)
    }

    companion object CREATOR : Parcelable.Creator<ImageSelectionLimits> {
        override fun createFromParcel(source: Parcel): ImageSelectionLimits {
            return ImageSelectionLimits(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ImageSelectionLimits?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSelectionLimits) return false

        if (imagesPickerMethod != other.imagesPickerMethod) return false
        if (imagesMinLimit != other.imagesMinLimit) return false
        if (imagesMaxLimit != other.imagesMaxLimit) return false
        if (imagesStepLimit != other.imagesStepLimit) return false
        if (imagesMinResolutionPx != other.imagesMinResolutionPx) return false
        if (imagesOptimalResolutionPx != other.imagesOptimalResolutionPx) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field. An Int's hashCode is
     * its own value, so with min 1 and max 5 the result after max is 31*(31*methodHash+1)+5.
     */
    override fun hashCode(): Int {
        var result = imagesPickerMethod.hashCode()
        result = 31 * result + imagesMinLimit.hashCode()
        result = 31 * result + imagesMaxLimit.hashCode()
        result = 31 * result + imagesStepLimit.hashCode()
        result = 31 * result + imagesMinResolutionPx.hashCode()
        result = 31 * result + imagesOptimalResolutionPx.hashCode()
        return result
    }
}
