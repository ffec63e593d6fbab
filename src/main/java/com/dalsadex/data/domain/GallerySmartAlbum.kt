/*
 * Describes a generated album of photos between a start and an end timestamp. It has no title, and
 * its display count comes from the size of the photo list.
 */
package com.dalsadex.data.domain

import com.dalsadex.adapter.GalleryAlbumInfo

class GallerySmartAlbum(
    override val displayImageUrl: String,
    val photos: List<GalleryImage>,
    val startDate: Long,
    val endDate: Long,
    override val subtitle: String
) : GalleryAlbumInfo(null) {

    override val displayCount: String = photos.size.toString()

    /**
     * Photos are compared by count only. Two albums with the same bounds, subtitle, cover URL and
     * number of photos are equal even if the photos differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GallerySmartAlbum &&
                other.displayImageUrl == displayImageUrl &&
                other.photos.size == photos.size &&
                other.startDate == startDate &&
                other.endDate == endDate &&
                other.subtitle == subtitle
    }

    override fun hashCode(): Int {
        var result = displayImageUrl.hashCode()
        result = 31 * result + photos.size.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        // displayCount is the photo count as text, so this term repeats the size hashed above and
        // stays consistent with equals.
        result = 31 * result + displayCount.hashCode()
        return result
    }

    override fun toString() =
        "GallerySmartAlbum(displayCount='$displayCount', endDate=$endDate, startDate=$startDate, displayImageUrl='$displayImageUrl')"
}
