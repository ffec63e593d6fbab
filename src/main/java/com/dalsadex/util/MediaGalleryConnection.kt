/*
 * Wraps an image-store cursor as a forward-only reader that skips rows failing validate.
 * Construction puts the cursor on the first valid row. get maps the current row through the
 * subclass's mapTo, moveToNext advances to the next valid row, and close releases the cursor,
 * which callers must do when finished.
 */
package com.dalsadex.util

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import java.io.Closeable

abstract class MediaGalleryConnection<I> internal constructor(private val cursor: Cursor?) : Closeable {

    /**
     * This is true only while the cursor sits on a row that passed validate, and get relies on it.
     */
    private var isHasRecord = false

    constructor (context: Context, projection: Array<String>, selection: String? = null, sortOrder: String? = null) : this(context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder))

    init {

        if (cursor != null && cursor.moveToFirst()) {
            do {
                isHasRecord = validate(cursor)
            } while (!isHasRecord && cursor.moveToNext())
        }
    }

    abstract fun mapTo(cursor: Cursor): I

    /**
     * Returns null when there is no current valid row, including when the query gave no cursor.
     */
    fun get(): I? {
        return if (isHasRecord) mapTo(cursor!!) else null
    }

    fun moveToNext(): Boolean {

        // The flag is cleared first so that running off the end leaves get returning null.
        isHasRecord = false

        if (cursor != null) {
            while (cursor.moveToNext()) {
                isHasRecord = validate(cursor)
                if (isHasRecord) break
            }
        }

        return isHasRecord
    }

    /**
     * Checks only the cursor position, not validate, so true does not promise that moveToNext will
     * find a valid row.
     */
    fun isHasNext(): Boolean {

        if (cursor != null) {
            if (cursor.isBeforeFirst) {
                return true
            }
            return !cursor.isLast
        } else {
            return false
        }
    }

    /**
     * A row fails only when the projection includes DATA and its value is null or empty.
     * Projections without DATA accept every row.
     */
    open fun validate(cursor: Cursor): Boolean {

        val columnIndexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if (columnIndexPath != -1) {
            val imagePath = cursor.getString(columnIndexPath)
            if (imagePath.isNullOrEmpty()) {
                return false
            }
        }

        return true
    }

    override fun close() {

        cursor?.close()
    }
}
