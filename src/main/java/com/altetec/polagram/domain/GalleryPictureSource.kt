/*
 * Where a gallery picture comes from; every source except PHONE counts as downloadable. Parcels
 * carry the constant's name, and the Creator restores it with valueOf, so an unknown name makes
 * reading throw.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

enum class GalleryPictureSource : Parcelable {
    PHONE,
    FACEBOOK,
    INSTAGRAM,
    GOOGLE_PHOTOS,
    GOOGLE_PHOTOS_SHARED,
    DROPBOX;

    fun isDownloadableSource() : Boolean {
        return this != PHONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<GalleryPictureSource> {
        override fun createFromParcel(source: Parcel): GalleryPictureSource {
            return GalleryPictureSource.valueOf(source.readString())
        }

        override fun newArray(size: Int): Array<GalleryPictureSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryPictureSource> = Creator()
    }
}
