/*
 * Reads EXIF metadata with the androidx ExifInterface, either from a file path (coordinates,
 * rotation) or from a content Uri into a PhotoDetails. For a Uri, extractMetadata runs six helpers
 * that each fill one group of PhotoDetails fields from the same ExifInterface. Failures go to
 * Logger.error rather than being thrown, so callers get null, 0 or a partly filled PhotoDetails.
 */
package com.dalsadex.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.dalsadex.data.model.PhotoDetails

private const val LOG_TAG = "ExifHelper"

/**
 * Returns the latitude/longitude pair from latLong, or null when the tags are absent or the file
 * can't be read.
 */
fun getImageLocationCoordinates(imagePath: String): DoubleArray? {
    try {
        val exif = ExifInterface(imagePath)
        return exif.latLong
    } catch (e: Throwable) {
        Logger.error(LOG_TAG, "Failed to get location for image: $imagePath", e)
    }
    return null
}

/**
 * Only the three pure rotations map to degrees, e.g. ORIENTATION_ROTATE_270 gives 270; a missing
 * tag, a read failure or a flipped orientation gives 0.
 */
fun getImageRotation(imagePath: String): Int {
    var orientation = 0
    try {
        val exif = ExifInterface(imagePath)
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
    } catch (e: Throwable) {
        Logger.error(LOG_TAG, "Failed to get orientation for image: $imagePath", e)
    }

    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}

fun getImageExifDataFromUri(imageUri: Uri, context: Context): PhotoDetails {
    val photoDetails = PhotoDetails()

    val stream = try {
        // A null stream from the resolver returns the untouched PhotoDetails.
        context.contentResolver.openInputStream(imageUri) ?: return photoDetails
    } catch (t: Throwable) {
        Logger.error(LOG_TAG, "Error getting metadata", t)
        return photoDetails
    }

    try {
        // use closes the stream even if parsing throws; an exception leaves fields set by earlier
        // helpers and skips path.
        stream.use {
            val ei = ExifInterface(stream)

            extractMetadata(photoDetails, ei)

            photoDetails.path = imageUri.path.toString()
        }
    } catch (t: Throwable) {
        Logger.error(LOG_TAG, "Error getting metadata", t)
    }

    return photoDetails
}

private fun extractMetadata(photoDetails: PhotoDetails, ei: ExifInterface) {
    getDateTimeInformation(photoDetails, ei)
    getTimeStamp(photoDetails, ei)
    getLocationInformation(photoDetails, ei)
    getDeviceInformation(photoDetails, ei)
    getCameraInformation(photoDetails, ei)
    getSizeInformation(photoDetails, ei)
}

private fun getDateTimeInformation(photoDetails: PhotoDetails, ei: ExifInterface) {
    photoDetails.dateTaken = ei.getAttribute(ExifInterface.TAG_DATETIME) ?: ""
}

/**
 * The lint suppression covers the restricted dateTimeOriginal; timeStamp is unchanged when the tag
 * is missing.
 */
@SuppressLint("RestrictedApi")
fun getTimeStamp(photoDetails: PhotoDetails, ei: ExifInterface) {
    ei.dateTimeOriginal?.let { photoDetails.timeStamp = it }
}

private fun getLocationInformation(photoDetails: PhotoDetails, ei: ExifInterface) {
    ei.latLong?.let {
        photoDetails.latitude = it[0]
        photoDetails.longitude = it[1]
    }
}

private fun getDeviceInformation(photoDetails: PhotoDetails, ei: ExifInterface) {
    // With no make or model tags, device becomes a single space.
    photoDetails.device = (ei.getAttribute(ExifInterface.TAG_MAKE) ?: "") + " " + (ei.getAttribute(ExifInterface.TAG_MODEL) ?: "")
}

private fun getCameraInformation(photoDetails: PhotoDetails, ei: ExifInterface) {
    photoDetails.lens = ei.getAttribute(ExifInterface.TAG_LENS_MODEL) ?: ""
    val iso = ei.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY)
    // A sensitivity of "200" becomes "ISO200".
    photoDetails.iso = if (iso != null) "ISO$iso" else ""
}

private fun getSizeInformation(photoDetails: PhotoDetails, ei: ExifInterface) {
    // TAG_IMAGE_LENGTH holds the height; missing tags give 0.
    photoDetails.imageWidth = ei.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
    photoDetails.imageHeight = ei.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
}
