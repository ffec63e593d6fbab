/*
 * Presents a Google Photos album as GalleryAlbumInfo, showing its cover photo base URL as the
 * display image, its title, and its media item count as text.
 */
package com.altetec.polagram.domain

import com.altetec.polagram.adapter.GalleryAlbumInfo

class GooglePhotosAlbum(val albumId: String, val albumTitle: String,
                        private val coverPhotoBaseUrl: String,
                        private val mediaItemsCount: Long): GalleryAlbumInfo() {

    override fun getDisplayImageUrl(): String? {
        return coverPhotoBaseUrl
    }

    override fun getTitle(): String {
        return albumTitle
    }

    override fun getDisplayCount(): String? {
        return mediaItemsCount.toString()
    }
}
