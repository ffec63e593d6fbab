/*
 * Describes an album on the phone, turning its image count into display text and using its id for
 * hashing.
 */
package com.dalsadex.data.domain

import com.dalsadex.adapter.GalleryAlbumInfo

class GalleryPhoneAlbum(
    val id: String,
    title: String?,
    val imageId: String,
    override val displayImageUrl: String?,
    count: Int
) : GalleryAlbumInfo(title) {

    /**
     * Derived once at construction, so a count of 42 becomes "42".
     */
    override val displayCount = count.toString()

    override fun toString() =
        "GalleryPhoneAlbum(id='$id', title='$title', count='$displayCount')"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GalleryPhoneAlbum &&
                other.id == id &&
                other.title == title &&
                other.imageId == imageId &&
                other.displayImageUrl == displayImageUrl &&
                other.displayCount == displayCount
    }

    /**
     * Hashing on id alone agrees with equals, which also requires matching ids.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
