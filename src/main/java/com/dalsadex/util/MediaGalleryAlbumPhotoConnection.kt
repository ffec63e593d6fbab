/*
 * Queries the device's external image store for photo rows and maps each row to a
 * MediaGalleryPhotoInfo. Rows can be limited to one bucket, to rows with a taken date and to ids
 * below a given id, sorted newest id first and optionally capped in count. The constructor picks
 * the query form by API level and hands the cursor to the base class, which walks it through
 * validate and mapTo. Companion helpers build the projection, selection and sort strings, and
 * mapTo reads columns by their position in that projection.
 */
package com.dalsadex.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.VisibleForTesting

/**
 * On API 30 and above, the filter, sort and limit go in a query-argument bundle. Below that, the
 * limit is appended to the sort string. Passing the smallest id of the previous page as lastId
 * yields the next, older page.
 */
class MediaGalleryAlbumPhotoConnection(context: Context, lastId: Long? = null, bucketId: String? = null, withDateTaken: Boolean = false, limit: Int? = null) : MediaGalleryConnection<MediaGalleryPhotoInfo>(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) createArgumentsCursor(context, lastId, bucketId, withDateTaken, limit) else createCursor(context, lastId, bucketId, withDateTaken, limit)) {

    /**
     * Indexes 0 to 9 must follow the order of createProjectionSQL, so reordering either side
     * breaks the mapping. Nullable columns are checked with isNull first because getInt and
     * getLong cannot report null.
     */
    override fun mapTo(cursor: Cursor): MediaGalleryPhotoInfo = MediaGalleryPhotoInfo(
        cursor.getLong(0),
        cursor.getString(1) ?: "",
        if (!cursor.isNull(2)) cursor.getInt(2) else null,
        if (!cursor.isNull(3)) cursor.getInt(3) else null,
        if (!cursor.isNull(4)) cursor.getInt(4) else null,
        if (!cursor.isNull(5)) cursor.getString(5) else null,
        if (!cursor.isNull(6)) cursor.getLong(6) else null,
        if (!cursor.isNull(7)) cursor.getLong(7) else null,
        cursor.getLong(8),
        if (!cursor.isNull(9)) cursor.getString(9) else null
    )

    /**
     * This replaces the base check, so rows with a null or empty DATA path still reach mapTo.
     * There a null path becomes an empty string.
     */
    override fun validate(cursor: Cursor): Boolean {
        return true // we allow empty paths
    }

    companion object {

        private fun createArgumentsCursor(context: Context, lastId: Long? = null, bucketId: String? = null, withDateTaken: Boolean = false, limit: Int? = null) = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            createProjectionSQL(),
            Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, createSelectionSQL(bucketId, lastId, withDateTaken))
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, createSortSQL())
                if (limit != null) {
                    // The limit is passed as text: limit 50 gives "50". With no limit the key is
                    // left out and the query is uncapped.
                    putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limit.toString())
                }
            },
            null
        )

        /**
         * For limit 50 the sort argument becomes "_id DESC LIMIT 50", so the LIMIT clause travels
         * inside the sort-order string.
         */
        private fun createCursor(context: Context, lastId: Long? = null, bucketId: String? = null, withDateTaken: Boolean = false, limit: Int? = null) = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, createProjectionSQL(), createSelectionSQL(bucketId, lastId, withDateTaken), null, createLimitedSortSQL(limit))

        private fun createProjectionSQL() = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )

        /**
         * Joins the active conditions with AND, in the order bucket, taken date, id. Example:
         * bucketId "7", withDateTaken true and lastId 900 give "bucket_id = 7 AND datetaken IS NOT
         * NULL AND _id < 900". An empty bucketId counts as absent. With no conditions the result
         * is null, meaning no filter.
         */
        private fun createSelectionSQL(bucketId: String?, lastId: Long?, withDateTaken: Boolean): String? {

            val sb = StringBuilder()

            if (!bucketId.isNullOrEmpty()) {
                sb.append(MediaStore.Images.Media.BUCKET_ID).append(" = ").append(bucketId)
            }

            if (withDateTaken) {
                if (sb.isNotEmpty()) sb.append(" AND ")
                sb.append(MediaStore.Images.Media.DATE_TAKEN).append(" IS NOT NULL")
            }

            if (lastId != null) {
                if (sb.isNotEmpty()) sb.append(" AND ")
                sb.append(MediaStore.Images.Media._ID).append(" < ").append(lastId)
            }
            return if (sb.isNotEmpty()) sb.toString() else null
        }

        /**
         * The descending id order is what lets the lastId filter page back through older ids. Both
         * query paths share this string.
         */
        @VisibleForTesting
        internal fun createSortSQL() = MediaStore.Images.Media._ID + " DESC"

        private fun createLimitedSortSQL(limit: Int?): String {

            return StringBuilder(32).apply {
                append(createSortSQL())
                if (limit != null) append(" LIMIT ").append(limit)
            }.toString()
        }
    }
}
