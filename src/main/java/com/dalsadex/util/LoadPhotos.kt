/*
 * Queries the MediaStore for external images whose relative path contains DCIM/Camera, newest
 * first by date taken, and returns the cursor, which the caller must close, or null from the
 * resolver.
 */
package com.dalsadex.util

import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore
import com.dalsadex.App

fun createCameraPhotosConnection(): Cursor? {
    val projection = arrayOf(BaseColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.ImageColumns.RELATIVE_PATH)
    val selection = MediaStore.Images.ImageColumns.RELATIVE_PATH  + " LIKE ?"
    // The % wildcards let the folder match at any position within the relative path.
    val selectionArgs = arrayOf("%DCIM/Camera%")
    val contentResolver = App.getInstance().contentResolver
    return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC")
}
