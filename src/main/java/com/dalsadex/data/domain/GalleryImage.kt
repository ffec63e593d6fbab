/*
 * Models one gallery image that can be passed through an Android Parcel. Identity rests on imageId
 * alone, so two instances with the same id but different URLs or metadata are equal and hash
 * alike. writeToParcel writes the fields in a fixed order, and createFromParcel must read them
 * back in that same order.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

class GalleryImage(
    val orientation: Int,
    val imageId: String,
    val displayImageUrl: String,
    val downloadImageUrl: String,
    val metadata: GalleryPictureMetadata
) : Parcelable {

    /**
     * Case-insensitive suffix test on the download URL, so both "a.HEIC" and "a.heic" give true.
     */
    val isHeic = downloadImageUrl.endsWith(".heic", true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GalleryImage &&
                imageId == other.imageId
    }

    override fun hashCode(): Int {
        return imageId.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(orientation)
        writeString(imageId)
        writeString(displayImageUrl)
        writeString(downloadImageUrl)
        writeParcelable(metadata, flags)
    }

    companion object CREATOR : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(parcel: Parcel) = GalleryImage(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(GalleryImage::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<GalleryImage?> {
            return arrayOfNulls(size)
        }
    }
}
