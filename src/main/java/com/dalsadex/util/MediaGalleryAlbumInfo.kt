/*
 * Album entry: passes id and an image path to MediaGalleryInfo and adds a nullable name.
 */
package com.dalsadex.util

class MediaGalleryAlbumInfo(id: Long, path: String, val name: String?) : MediaGalleryInfo(id, path)
