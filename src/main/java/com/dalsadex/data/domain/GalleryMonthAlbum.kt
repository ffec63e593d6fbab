/*
 * Describes an album that groups images by month and year, and compares every field for equality.
 */
package com.dalsadex.data.domain

import com.dalsadex.adapter.GalleryAlbumInfo

class GalleryMonthAlbum(
    val albumId: Long,
    title: String,
    val month: Int,
    val year: Int,
    override val displayImageUrl: String?,
    override val displayCount: String?
) : GalleryAlbumInfo(title) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GalleryMonthAlbum &&
                other.albumId == albumId &&
                other.title == title &&
                other.month == month &&
                other.year == year &&
                other.displayImageUrl == displayImageUrl &&
                other.displayCount == displayCount
    }

    /**
     * Only month and year feed the hash, so albums for the same month share a bucket. This agrees
     * with equals, which also requires both of them to match.
     */
    override fun hashCode(): Int {
        var result = month
        result = 31 * result + year
        return result
    }
}
