/*
 * Decides which media read permissions to request and whether access is granted, checked either on
 * a live Context or on a permission request's result map. Full access means every permission from
 * getReadMediaPermissions is granted. Partial access exists only on SDK 34 and up.
 * trackStoragePermission reports the resulting level to analytics.
 */
package com.dalsadex.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.dalsadex.data.domain.MediaAccessPermissions

/**
 * Media read permissions as the manifest declares them: READ_MEDIA_IMAGES from SDK 33 with
 * READ_MEDIA_VISUAL_USER_SELECTED (partial access) from SDK 34, READ_EXTERNAL_STORAGE up to SDK 32.
 */
fun getReadMediaPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * On SDK 34 and up, this adds READ_MEDIA_VISUAL_USER_SELECTED to the read permission so a request
 * can offer partial access. Below SDK 34 it equals getReadMediaPermissions.
 */
fun getStoragePermission(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) getReadMediaPermissions() + Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    else getReadMediaPermissions()

private fun Context.isGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

val Context.isFullMediaPermissionsGranted: Boolean
    get() = getReadMediaPermissions().all { isGranted(it) }

val Context.isPartialMediaPermissionsGranted: Boolean
    /**
     * Partial access counts only when full access is absent, so the two properties never both
     * hold. For example, on SDK 34 with only READ_MEDIA_VISUAL_USER_SELECTED granted, full is
     * false and partial is true.
     */
    @JvmName("isPartialMediaPermissionsGrantedProperty") get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !isFullMediaPermissionsGranted
            && isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

fun isPartialMediaPermissionsGranted(context: Context) = context.isPartialMediaPermissionsGranted

fun isMediaPermissionsGranted(context: Context) = context.isFullMediaPermissionsGranted || context.isPartialMediaPermissionsGranted

val Context.isMediaPermissionsGranted: Boolean
    @JvmName("isMediaPermissionsGrantedProperty") get() = isMediaPermissionsGranted(this)

@JvmName("isMediaPermissionsGrantedExtension")
fun Context.isMediaPermissionsGranted() = isMediaPermissionsGranted(this)

/**
 * A permission missing from results, or mapped to false, makes full access false.
 */
fun isFullMediaPermissionsGrantedByResults(results: Map<String, Boolean>) = getReadMediaPermissions().all { results[it] == true }

/**
 * Unlike the Context check, this does not require full access to be absent, so full and partial
 * can both be true for one result map.
 */
fun isPartialMediaPermissionsGrantedByResults(results: Map<String, Boolean>) =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && results[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true

/**
 * Tracks the media access answer with the number of photos readable and whether the latest one
 * carries a GPS position.
 */
fun trackStoragePermission(context: Context, source: String) {
    val access = MediaAccessPermissions.get(context)
    var totalImages = 0
    var hasGPSInfo = false
    // With no access, the query is skipped and 0 photos and no GPS position are reported.
    if (access != MediaAccessPermissions.NONE) {
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), null, null,
            MediaGalleryAlbumPhotoConnection.createSortSQL())?.use { cursor ->
            totalImages = cursor.count
            // Only the first row under createSortSQL's ordering is checked for a GPS position; an
            // empty cursor or a null path leaves hasGPSInfo false.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                hasGPSInfo = getImageLocationCoordinates(cursor.getString(0)) != null
            }
        }
    }
    AnalyticsEventHelper.onPhotosAccessRequested(source, access.name.lowercase(), totalImages, hasGPSInfo)
}

@JvmName("trackStoragePermissionExtension")
fun Context.trackStoragePermission(source: String) = trackStoragePermission(this, source)
