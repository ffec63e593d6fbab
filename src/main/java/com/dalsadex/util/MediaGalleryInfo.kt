/*
 * Identifies a media item by id alone. Equality and hash ignore path, so subclasses equal a base
 * instance with the same id.
 */
package com.dalsadex.util

open class MediaGalleryInfo(val id: Long, val path: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaGalleryInfo) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
