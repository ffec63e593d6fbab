/*
 * Lists every shared Google Photos album across all result pages for the gallery, keeping only
 * albums whose title is non-null and non-empty.
 */
package com.dalsadex.lifecycle.viewmodel

import com.google.photos.library.v1.PhotosLibraryClient
import com.dalsadex.data.domain.GooglePhotosAlbum

class GalleryGooglePhotosSharedAlbumsViewModel: BaseGalleryGooglePhotosAlbumsViewModel() {

    override fun loadAlbums(client: PhotosLibraryClient): List<GooglePhotosAlbum> {
        val albums = mutableListOf<GooglePhotosAlbum>()

        client.listSharedAlbums().iterateAll().forEach { album ->
            if (!album.title.isNullOrEmpty()) {
                albums.add(
                    GooglePhotosAlbum(album.id, album.title, album.coverPhotoBaseUrl, album.mediaItemsCount)
                )
            }
        }

        return albums
    }
}
