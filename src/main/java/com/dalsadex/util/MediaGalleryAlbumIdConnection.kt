/*
 * Lists image albums from MediaStore. The query groups image rows by bucket id, so each album
 * yields one row, and each row is mapped to a MediaGalleryAlbumInfo.
 */
package com.dalsadex.util

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.core.os.bundleOf

class MediaGalleryAlbumIdConnection(context: Context) : MediaGalleryConnection<MediaGalleryAlbumInfo>(createCursor(context)) {
    companion object {
        private fun createCursor(context: Context): Cursor? {
            // Uses the Bundle form of query, which needs API 26 or later; the cursor may be null
            // and is handed to the superclass as is.
            return context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                ),
                bundleOf(
                    android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER to MediaGalleryAlbumPhotoConnection.createSortSQL(),
                    "android:query-arg-sql-group-by" to MediaStore.Images.Media.BUCKET_ID
                ),
                null
            )
        }
    }

    /**
     * Every row is accepted.
     */
    override fun validate(cursor: Cursor): Boolean {
        return true
    }

    /**
     * Reads columns by position in projection order (bucket id, image path, bucket name); a null
     * path becomes an empty string, while a null name stays null.
     */
    override fun mapTo(cursor: Cursor): MediaGalleryAlbumInfo {
        return MediaGalleryAlbumInfo(
            id = cursor.getLong(0),
            path = cursor.getString(1) ?: "",
            name = if (cursor.isNull(2)) null else cursor.getString(2)
        )
    }

}
