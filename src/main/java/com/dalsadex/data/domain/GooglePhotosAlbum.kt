/*
 * Presents one album's id, title, cover URL and image count as GalleryAlbumInfo.
 */
package com.dalsadex.data.domain

import com.dalsadex.adapter.GalleryAlbumInfo

class GooglePhotosAlbum(
    val albumId: String,
    title: String,
    displayImageUrl: String,
    numberOfImages: Long
) : GalleryAlbumInfo(title) {

    override val displayImageUrl = displayImageUrl
    /**
     * The count is shown as plain digits: 42 becomes "42".
     */
    override val displayCount = numberOfImages.toString()

}
