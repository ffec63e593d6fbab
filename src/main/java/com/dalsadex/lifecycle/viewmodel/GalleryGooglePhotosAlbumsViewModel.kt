/*
 * Builds the album list for the photo gallery: a leading "all photos" entry when the library holds
 * any item, followed by every album from the paged listAlbums call.
 */
package com.dalsadex.lifecycle.viewmodel

import com.google.photos.library.v1.PhotosLibraryClient
import com.google.photos.library.v1.proto.ListMediaItemsRequest
import com.dalsadex.App
import com.dalsadex.data.domain.GooglePhotosAlbum
import com.dalsadex.ui.R

class GalleryGooglePhotosAlbumsViewModel: BaseGalleryGooglePhotosAlbumsViewModel() {

    override fun loadAlbums(client: PhotosLibraryClient): List<GooglePhotosAlbum> {
        val albums = mutableListOf<GooglePhotosAlbum>()

        // first add the "all" album
        val allListResponse = client.listMediaItems(ListMediaItemsRequest.newBuilder().setPageSize(1).build())
        // A one-item page is fetched only to use its first item's URL as the cover. The "all" id
        // is the value the images view model checks to list the whole library, and the entry's
        // count is left at 0.
        if (allListResponse.page.response.mediaItemsCount > 0) {
            val mediaItem = allListResponse.page.response.getMediaItems(0)
            albums.add(
                GooglePhotosAlbum(
                    "all",
                    App.instance.getString(R.string.all_photos), mediaItem.baseUrl, 0)
            )
        }

        // then add all albums
        client.listAlbums().iterateAll().forEach { album ->
            albums.add(GooglePhotosAlbum(album.id, album.title, album.coverPhotoBaseUrl, album.mediaItemsCount))
        }

        return albums
    }
}
