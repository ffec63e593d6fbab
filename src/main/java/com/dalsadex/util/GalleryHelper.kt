/*
 * Reads photos and albums from the device gallery through cursor-like connections and turns them
 * into GalleryImage values. Each loop reads the current row with get(), then calls moveToNext(),
 * and stops at a null row or when moving fails. The use blocks close each connection even when a
 * loop ends early. createGalleryImage filters by MIME type and builds the image with its metadata.
 */
package com.dalsadex.util

import android.content.Context
import android.os.Build

import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun loadGalleryAlbumImages(
    context: Context,
    albumId: Long
): List<GalleryImage> {
    val images = ArrayList<GalleryImage>()
    // The album id goes in as a string bucket id, so only photos from that bucket are read.
    MediaGalleryAlbumPhotoConnection(context, bucketId = albumId.toString()).use { connection ->
        while (true) {
            val photo = connection.get() ?: break
            val takenDate = photo.takenDate
            // Photos without a taken date are skipped, not added with an empty date.
            if (takenDate != null) {
                images.add(
                    GalleryImage(
                        orientation = photo.orientation ?: 0,
                        imageId = photo.id.toString(),
                        displayImageUrl = photo.path,
                        downloadImageUrl = photo.path,
                        metadata = GalleryPictureMetadata(
                            date = Date(takenDate),
                            width = photo.width,
                            height = photo.height
                        )
                    )
                )
            }
            // Stops when moveToNext returns false or null, so the row read last is never read
            // twice.
            if (connection.moveToNext() != true) {
                break
            }
        }
    }
    return images
}

fun loadGalleryCameraAlbum(context: Context): MediaGalleryAlbumInfo? {
    var cameraAlbum : MediaGalleryAlbumInfo? = null
    // On Android R and newer albums are listed directly; older versions scan photos and take the
    // album of the first photo that matches.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        MediaGalleryAlbumIdConnection(context).use { connection ->
            while (true) {
                val album = connection.get() ?: break
                if (isCameraAlbum(album.name)) {
                    cameraAlbum = album
                    break
                }
                if (connection.moveToNext() != true) {
                    break
                }
            }
        }
    } else {
        MediaGalleryAlbumPhotoConnection(context).use { connection ->
            while (true) {
                val photo = connection.get() ?: break
                if (isCameraAlbum(photo.albumName)) {
                    // The album info is built from that single photo, so its path is the path of
                    // the photo.
                    cameraAlbum = MediaGalleryAlbumInfo(photo.albumId, photo.path, photo.albumName)
                    break
                }
                if (connection.moveToNext() != true) {
                    break
                }
            }
        }

    }
    return cameraAlbum
}

private fun isCameraAlbum(name: String?) : Boolean {
    // Matches any name that contains "Camera" in any case, such as "DCIM Camera" or "camera".
    return name != null && name.contains("Camera", true)
}

fun createGalleryImage(
    photo: MediaGalleryPhotoInfo,
    lastModified: Boolean = false
) : GalleryImage? {
    val uri = FileUtils.wrapToUri(photo.path)
    // A missing or empty MIME type is accepted, so only a known but unsupported type is rejected.
    if (photo.mimeType.isNullOrEmpty() || photo.mimeType?.let { isImageMimeSupported(it) } == true) {
        // With lastModified the taken date is used as is; otherwise the create date is taken as
        // seconds and turned into milliseconds, so 1700 becomes 1700000.
        val ts = if (lastModified) {
            photo.takenDate
        } else {
            photo.createDate?.let { TimeUnit.SECONDS.toMillis(it) }
        }
        val metadata = GalleryPictureMetadata(
            date = ts?.takeIf { it > 0 }?.let { Date(it)},
            width = photo.width,
            height = photo.height
        )
        return GalleryImage(
            orientation = photo.orientation ?: 0,
            imageId = photo.id.toString(),
            displayImageUrl = uri,
            downloadImageUrl = uri,
            metadata = metadata
        )
    } else {
        Logger.warn("PhoneGallery", "Image not supported [${photo.mimeType}]: $uri")
        return null
    }
}

private fun isImageMimeSupported(mime: String): Boolean {
    // Only the part after the first slash is compared, in lower case, so "image/JPEG" becomes
    // "jpeg" and passes, while a value with no slash is compared whole.
    val delimiter = mime.indexOf('/')
    val extension = if (delimiter != -1) {
        mime.substring(delimiter + 1)
    } else {
        mime
    }.lowercase(Locale.ENGLISH)

    return extension == "x-ms-bmp" ||
            extension == "bmp" ||
            extension == "jpg" ||
            extension == "png" ||
            extension == "heic" ||
            extension == "jpeg" ||
            extension == "pjpeg"
}
