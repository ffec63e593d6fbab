/*
 * Loads paged Google Photos images for one album into the gallery. loadPage runs loadImages on a
 * background coroutine, which fetches up to 50 items and turns the photo items into GalleryImage
 * entries with preview and full-size URLs. It registers the next page token with addNextPage, then
 * posts the page keyed by the token that requested it, and failures go through postPageError.
 * albumId must be set before the first page loads.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.photos.library.v1.PhotosLibraryClient
import com.google.photos.library.v1.proto.ListMediaItemsRequest
import com.google.photos.library.v1.proto.SearchMediaItemsRequest
import com.google.photos.types.proto.MediaItem
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.ui.R
import com.dalsadex.util.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

class GalleryGooglePhotosImagesViewModel: BaseGalleryPagedImagesViewModel<String>() {

    lateinit var albumId: String

    override val loaderId: Int get() {
        return LOADER_ID
    }

    private val minImagesSize = App.instance.resources.getInteger(R.integer.gallery_image_size_limit_px)
    private val imagesPreviewSize = ImageUtil.getGalleryImagePreviewSize(App.instance)

    override fun loadPage(nextPageToken: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                GooglePhotosService.launchWithClient { client ->
                    loadImages(client, nextPageToken)
                }
            } catch (exception: Exception) {
                postPageError(exception)
            }
        }
    }

    private fun loadImages(client: PhotosLibraryClient, nextPageToken: String?) {
        // The "all" id lists the whole library; any other id is searched as an album.
        val abstractPage = if (albumId == "all") {
            val requestBuilder = ListMediaItemsRequest.newBuilder()
                .setPageSize(50)

            // A null or empty token means the first page, so no page token is set.
            if (!nextPageToken.isNullOrEmpty()) {
                requestBuilder.pageToken = nextPageToken
            }

            client.listMediaItems(requestBuilder.build()).page
        } else {
            val requestBuilder = SearchMediaItemsRequest.newBuilder()
                .setAlbumId(albumId)
                .setPageSize(50)

            if (!nextPageToken.isNullOrEmpty()) {
                requestBuilder.pageToken = nextPageToken
            }

            client.searchMediaItems(requestBuilder.build()).page
        }

        val images = mutableListOf<GalleryImage>()
        abstractPage.values.forEach {
            // Items lacking media metadata or photo metadata yield null and are skipped.
            val galleryImage = getGalleryImage(it) ?: return@forEach

            images.add(galleryImage)
        }

        // The next token is registered before the page is posted.
        if (abstractPage.hasNextPage()) {
            addNextPage(abstractPage.nextPageToken)
        }

        postPageSuccess(nextPageToken, images)
    }

    private fun getGalleryImage(mediaItem: MediaItem): GalleryImage? {
        if (!mediaItem.hasMediaMetadata()) {
            return null
        }

        val mediaMetaData = mediaItem.mediaMetadata
        if (!mediaMetaData.hasPhoto()) {
            return null
        }

        // A missing or zero dimension falls back to twice the preview size, e.g. a preview size of
        // 300 gives 600.
        val width = if (mediaMetaData.width > 0) mediaMetaData.width else imagesPreviewSize * 2L
        val height = if (mediaMetaData.height > 0) mediaMetaData.height else imagesPreviewSize * 2L

        // Croppable only when a known dimension is below the size limit; unknown (zero) dimensions
        // never count.
        val isCroppable = (mediaMetaData.width > 0L && mediaMetaData.width < minImagesSize) ||
            (mediaMetaData.height > 0L && mediaMetaData.height < minImagesSize)

        // The suffix asks for a cropped image of the given size, e.g. the base URL plus
        // "=w300-h300-c" for a preview size of 300.
        val previewUrl = String.format(Locale.ENGLISH, "%s=w%d-h%d-c", mediaItem.baseUrl, imagesPreviewSize, imagesPreviewSize)
        val fullUrl = String.format(Locale.ENGLISH, "%s=w%d-h%d-c", mediaItem.baseUrl, width, height)
        // Creation time seconds are scaled to milliseconds for Date, e.g. 1000 s becomes 1000000
        // ms.
        val createdDate = if (mediaMetaData.hasCreationTime()) Date(mediaMetaData.creationTime.seconds * 1000) else null

        return GalleryImage(0, mediaItem.id, previewUrl, fullUrl, GalleryPictureMetadata(createdDate,
            mediaMetaData.width.takeIf { it > 0 }?.toInt(), mediaMetaData.height.takeIf { it > 0 }?.toInt()))
    }

    private companion object {
        const val LOADER_ID = 1520
    }
}
