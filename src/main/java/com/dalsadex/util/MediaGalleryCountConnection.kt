/*
 * Counts a bucket's image rows whose DATA is not null. get returns the cursor's whole row count,
 * or null if no row passes validate.
 */
package com.dalsadex.util

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

class MediaGalleryCountConnection(context: Context, bucketId: Long) : MediaGalleryConnection<Int>(context, arrayOf(MediaStore.Images.Media._ID), "${MediaStore.Images.Media.BUCKET_ID} = $bucketId AND ${MediaStore.Images.Media.DATA} IS NOT NULL", null) {

    override fun mapTo(cursor: Cursor) = cursor.count
}
