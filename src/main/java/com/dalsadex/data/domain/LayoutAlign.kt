/*
 * Describes where content sits in a layout cell along two axes, read from JSON with both axes
 * required and passed between Android components as a Parcelable. The vertical axis reuses
 * LayoutGravity, with LEFT/START meaning top and RIGHT/END meaning bottom.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.fasterxml.jackson.annotation.JsonProperty

class LayoutAlign(
        @JsonProperty(value = "horizontal", required = true) val horizontal: LayoutGravity,
        @JsonProperty(value = "vertical", required = true) val vertical: LayoutGravity) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Enum names are written horizontal first, and createFromParcel reads them back in that same
     * order, so changing the order on either side swaps the axes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(horizontal.name)
        dest.writeString(vertical.name)
    }

    val gravity: Int
        get() {
            val horizontalGravity = when (horizontal) {
                LayoutGravity.LEFT, LayoutGravity.START -> { Gravity.LEFT }
                LayoutGravity.CENTER -> { Gravity.CENTER }
                LayoutGravity.RIGHT, LayoutGravity.END -> { Gravity.RIGHT }
            }
            val verticalGravity = when (vertical) {
                LayoutGravity.LEFT, LayoutGravity.START -> { Gravity.TOP }
                LayoutGravity.CENTER -> { Gravity.CENTER }
                LayoutGravity.RIGHT, LayoutGravity.END -> { Gravity.BOTTOM }
            }
            // Each axis sets its own gravity bits, so the OR keeps both; for example horizontal
            // END with vertical CENTER gives Gravity.RIGHT or Gravity.CENTER, which is
            // right-aligned and vertically centred.
            return horizontalGravity or verticalGravity
        }

    class Creator : Parcelable.Creator<LayoutAlign> {

        override fun createFromParcel(source: Parcel): LayoutAlign =
                LayoutAlign(
                        LayoutGravity.valueOf(source.readString()!!),
                        LayoutGravity.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<LayoutAlign?> = arrayOfNulls(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LayoutAlign> = Creator()

    }

}
