/*
 * A Parcelable gallery picture, built from a GalleryImageInfo plus its source and album, that
 * carries the preview and download URIs, date and size flag. The secondary constructor derives a
 * string id from the source and image id. writeToParcel and the Creator must keep one field order:
 * presence flag and source name, five strings, the date, then the size flag.
 */
package com.altetec.polagram.domain

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class GalleryPicture(
        var source: GalleryPictureSource? = null,
        var albumId: String? = null,
        var imageId: String? = null,
        var id: String = "",
        var previewUri: String? = null,
        var downloadUri: String? = null,
        var date: Date? = null,
        var isSmall: Boolean = false) : Parcelable {

    constructor(source: GalleryPictureSource, albumId: String?, imageInfo: GalleryImageInfo): this() {
        this.source = source;
        this.albumId = albumId;
        this.imageId = imageInfo.imageId;
        // Reads this.imageId, set on the line above, so that assignment must come first. Example:
        // FACEBOOK (ordinal 1) and "a.b" give "1_<hash of a.b>_a_b", every non-word character
        // becoming "_". A null imageId gives "1_0_null".
        this.id = source.ordinal.toString() + "_" + (imageId?.hashCode() ?: 0) + "_" + imageId?.replace("\\W".toRegex(), "_");
        this.previewUri = imageInfo.displayImageUrl;
        this.downloadUri = imageInfo.downloadImageUrl;
        this.date = imageInfo.date;
        this.isSmall = imageInfo.isSmall;
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 and then the enum name, or 0 alone, so the reader knows whether a name follows.
        dest.writeInt(if (source != null) 1 else 0)
        source?.let {
            dest.writeString(it.name)
        }
        dest.writeString(albumId)
        dest.writeString(imageId)
        dest.writeString(id)
        dest.writeString(previewUri)
        dest.writeString(downloadUri)
        dest.writeSerializable(date)
        dest.writeInt(if (isSmall) 1 else 0)
    }

    /**
     * Matches source and imageId case-sensitively; a null stored imageId yields false.
     */
    fun equals(source: GalleryPictureSource, imageId: String): Boolean {
        return this.source == source && this.imageId.equals(imageId, false)
    }

    class Creator : Parcelable.Creator<GalleryPicture> {
        override fun createFromParcel(source: Parcel): GalleryPicture {
            // Reads in exactly the write order, passing values by position to the primary
            // constructor.
            return GalleryPicture(
                    if (source.readInt() != 0) GalleryPictureSource.valueOf(source.readString()) else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as Date?,
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GalleryPicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryPicture> = Creator()
    }
}
