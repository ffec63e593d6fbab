/*
 * Carries an optional date, width and height for a picture and parcels them so that nulls survive
 * the round trip.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Immutable

import java.util.Date

@Immutable
class GalleryPictureMetadata(
    val date: Date? = null,
    val width: Int? = null,
    val height: Int? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each dimension is written as a presence flag followed by its value: a width of 1080 becomes
     * 1 then 1080, and a null width becomes just 0. The Parcel constructor reads the flag before
     * the value, so both sides must keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(date)
        width?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        height?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GalleryPictureMetadata> {
        override fun createFromParcel(parcel: Parcel) = GalleryPictureMetadata(parcel)
        override fun newArray(size: Int): Array<GalleryPictureMetadata?> = arrayOfNulls(size)
    }
}
