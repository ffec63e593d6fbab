/*
 * Holds a picture with its source, metadata, preview and download URIs and two usage counters, and
 * parcels them by hand. The source and metadata are written inline through their own writeToParcel
 * rather than with writeParcelable. For that reason the private Parcel constructor reads them back
 * directly through their creators, in the same order.
 */
package com.dalsadex.data.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Immutable

import com.dalsadex.data.model.ImageSource
import kotlinx.parcelize.parcelableCreator

/**
 * As primary-constructor properties of a data class, the usage counters take part in equals,
 * hashCode and copy, and both default to 0.
 */
@Immutable
data class GalleryPicture(
    val source: ImageSource,
    val metadata: GalleryPictureMetadata,
    val previewUri: String,
    val downloadUri: String,
    var allUsages: Int = 0,
    var countableUsages: Int = 0,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcelableCreator<ImageSource>().createFromParcel(parcel),
        GalleryPictureMetadata.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        source.writeToParcel(this, flags)
        metadata.writeToParcel(this, flags)
        writeString(previewUri)
        writeString(downloadUri)
        writeInt(allUsages)
        writeInt(countableUsages)
    }

    companion object CREATOR : Parcelable.Creator<GalleryPicture> {
        override fun createFromParcel(parcel: Parcel) = GalleryPicture(parcel)
        override fun newArray(size: Int): Array<GalleryPicture?> = arrayOfNulls(size)
    }
}
