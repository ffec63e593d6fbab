/*
 * Carries the spine's minimum page count, read from the JSON "min" property, and passes it between
 * Android components as a Parcel holding just that one int.
 */
package com.dalsadex.data.api.local

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class LayoutSpineConfig(@param:JsonProperty("min") val minPagesLimit: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minPagesLimit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutSpineConfig> = object : Parcelable.Creator<LayoutSpineConfig> {
            // Reads back the single int written by writeToParcel, so both must keep the same
            // layout.
            override fun createFromParcel(`in`: Parcel): LayoutSpineConfig = LayoutSpineConfig(`in`.readInt())

            override fun newArray(size: Int): Array<LayoutSpineConfig?> = arrayOfNulls(size)
        }
    }
}
