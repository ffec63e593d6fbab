/*
 * Gallery album identified by a path whose images arrive in batches; each batch stamps the time,
 * which equality then uses.
 */
package com.dalsadex.data.domain

import com.dalsadex.adapter.GalleryAlbumInfo

class DropboxAlbum(
    val path: String,
    title: String
) : GalleryAlbumInfo(title) {

    var items: List<GalleryImage> = emptyList()
        private set

    var changeTimestamp = 0L
        private set

    /**
     * Replaces the list with a new concatenated one and records the time, even when the batch is
     * empty.
     */
    fun addItems(items: List<GalleryImage>) {
        this.items = this.items + items
        this.changeTimestamp = System.currentTimeMillis()
    }

    override val displayImageUrl: String?
        get() = items.first().displayImageUrl

    override val displayCount: String
        get() = items.size.toString()

    /**
     * Albums with equal path, title and item count still differ if their last batches came at
     * different milliseconds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DropboxAlbum) return false

        return other.path == path
                && other.title == title
                && other.items.size == items.size
                && other.changeTimestamp == changeTimestamp
    }

    /**
     * Hashing by path alone agrees with equals, since equal albums share a path.
     */
    override fun hashCode(): Int {
        return path.hashCode()
    }
}
