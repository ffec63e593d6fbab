/*
 * Holds one photo row's metadata, with nullable fields mirroring nullable columns. Equality still
 * comes from id only.
 */
package com.dalsadex.util

class MediaGalleryPhotoInfo(
    id: Long,
    path: String,
    val width: Int?,
    val height: Int?,
    val orientation: Int?,
    val mimeType: String?,
    val createDate: Long?,
    val takenDate: Long?,
    val albumId: Long,
    val albumName: String?
) :
    MediaGalleryInfo(id, path)
