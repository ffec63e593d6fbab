/*
 * Lists every image's id and path, newest id first. The base validate skips null or empty paths,
 * so the assertion in mapTo holds.
 */
package com.dalsadex.util

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

class MediaGalleryInfoConnection(context: Context) : MediaGalleryConnection<MediaGalleryInfo>(context, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA), null, MediaStore.Images.Media._ID + " DESC") {

    override fun mapTo(cursor: Cursor) = MediaGalleryInfo(cursor.getLong(0), cursor.getString(1)!!)
}
