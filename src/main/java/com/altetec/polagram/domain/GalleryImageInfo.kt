/*
 * Describes one gallery image or a divider row, with its URLs, date and size flag. Equality and
 * hashing rest on the image id and download URL alone.
 */
package com.altetec.polagram.domain

import java.util.Date

import org.apache.commons.lang3.StringUtils

class GalleryImageInfo(
        var orientation: Int, val imageId: String?, val displayImageUrl: String?, val downloadImageUrl: String?,
        var date: Date?, val isSmall: Boolean, val isDivider: Boolean
) {

    /**
     * Copies every field from the given info but sets the divider flag anew.
     */
    constructor(info: GalleryImageInfo, isDivider: Boolean) : this(info.orientation, info.imageId, info.displayImageUrl, info.downloadImageUrl, info.date, info.isSmall, isDivider)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A divider equals only itself, even against another divider with identical fields.
        if (isDivider || other !is GalleryImageInfo || other.isDivider) return false

        if (!StringUtils.equals(imageId, other.imageId)) return false
        if (!StringUtils.equals(downloadImageUrl, other.downloadImageUrl)) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * (imageId?.hashCode() ?: 0) + (downloadImageUrl?.hashCode() ?: 0)
    }
}
