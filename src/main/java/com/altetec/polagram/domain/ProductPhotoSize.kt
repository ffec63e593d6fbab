/*
 * Describes a photo's physical size in centimeters, built square from one value or from width and
 * height. It travels between Android components as a Parcelable, written as width then height and
 * read back in that order by CREATOR.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

class ProductPhotoSize : Parcelable {

    val cmWidth: Float
    val cmHeight: Float

    /**
     * Uses exact float equality, so it is true for anything built with the single-value
     * constructor.
     */
    val isSquare: Boolean
        get() = cmWidth == cmHeight

    constructor(cmSize: Float) {
        this.cmWidth = cmSize
        this.cmHeight = cmSize
    }

    constructor(cmWidth: Float, cmHeight: Float) {
        this.cmWidth = cmWidth
        this.cmHeight = cmHeight
    }

    /**
     * @param isLandscape whether the layout is landscape
     * @return shorter side over longer side when landscape, otherwise longer side over shorter side
     */
    fun getHeightRate(isLandscape: Boolean): Float {
        // For 10x15 cm, landscape gives 10/15 ≈ 0.67 and portrait gives 15/10 = 1.5 in either
        // storage order, while a square gives 1 both ways.
        return if (isLandscape) {
            if (cmWidth > cmHeight)
                cmHeight / cmWidth
            else
                cmWidth / cmHeight
        } else {
            if (cmWidth < cmHeight)
                cmHeight / cmWidth
            else
                cmWidth / cmHeight
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(cmWidth)
        dest.writeFloat(cmHeight)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductPhotoSize> = object : Parcelable.Creator<ProductPhotoSize> {
            override fun createFromParcel(`in`: Parcel): ProductPhotoSize {
                // Arguments are evaluated left to right, so the first float read becomes the
                // width, matching writeToParcel.
                return ProductPhotoSize(`in`.readFloat(), `in`.readFloat())
            }

            override fun newArray(size: Int): Array<ProductPhotoSize?> {
                return arrayOfNulls(size)
            }
        }
    }

}
