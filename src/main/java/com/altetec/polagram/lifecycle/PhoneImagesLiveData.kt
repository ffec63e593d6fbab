/*
 * Loads the images of one gallery album from the device media store, newest id first, and
 * publishes them as a list. A load reads a cursor row by row, turns each row into a
 * GalleryImageInfo or skips it, and posts a snapshot after every 100 accepted images. If no
 * observer is active after such a post, the load stops and keeps the last posted id.
 * createArguments then passes that id to the next load, whose query resumes below it. Each load
 * posts only the images it read itself, starting from an empty list.
 */
package com.altetec.polagram.lifecycle

import android.database.Cursor
import android.content.ContentResolver
import android.os.Bundle
import android.provider.MediaStore
import com.altetec.polagram.App
import com.altetec.polagram.domain.GalleryImageInfo
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.util.FileUtils
import com.altetec.polagram.util.Logger
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PhoneImagesLiveData(private val productConfig: ProductInfoConfig, val albumId: String) : SimpleLoaderLiveData<List<GalleryImageInfo>>() {

    /**
     * Case-insensitive, with an optional "image/" prefix, so "image/JPEG", "jpg" and "pjpeg"
     * match, while "image/gif" does not.
     */
    private val mimeMatcher = IMAGE_MIME_MATCH_REGEX.toRegex()

    /**
     * Set only when a load stops early; a non-null value makes hasMoreLoads true and becomes the
     * resume point of the next query.
     */
    private var lastImageId: String? = null

    override fun getId() = 0

    override fun hasMoreLoads() = lastImageId != null

    /**
     * With no stored id the key is left out, so the next load starts again from the newest image
     * of the album.
     */
    override fun createArguments() = Bundle().apply {
        lastImageId?.let { putString(ARGUMENT_LAST_IMAGE_ID, it) }
    }

    override fun loadInBackground(args: Bundle) {
        val app = App.getInstance()
        val resolver = app.contentResolver
        val lastImageId = args.getString(ARGUMENT_LAST_IMAGE_ID)
        val cursor = createDatabaseConnection(resolver, lastImageId)
        val allImages = mutableListOf<GalleryImageInfo>()
        // Size of the list at the last chunk post, so that the finally block does not post the
        // same list twice.
        var prevPostSize = 0
        var stoppedEarly = false
        try {
            if (cursor!!.moveToFirst()) {
                // Column indexes are looked up once per query and reused for every row; the order
                // of arguments must match the constructor of TableMeta.
                val tableMeta = TableMeta(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE),
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
                )
                do {
                    val galleryImage = createGalleryImage(resolver, cursor, tableMeta)
                    if (galleryImage != null) {
                        allImages.add(galleryImage)
                        // Post intermediate results in chunks; stop early when nobody observes
                        if (allImages.size % POST_UPDATE_CHUNK_AMOUNT == 0) {
                            prevPostSize = allImages.size
                            // A copy is posted because allImages keeps growing on this thread
                            // while observers read the posted list.
                            postValue(allImages.toList())
                            if (!hasActiveObservers()) {
                                // Because rows are sorted by descending id, this id is the lowest
                                // one posted so far, and the next query asks for ids below it.
                                this.lastImageId = galleryImage.imageId
                                stoppedEarly = true
                                break
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            cursor!!.close()
            // Posts the images added since the last chunk post, e.g. 250 images give chunk posts
            // at 100 and 200 and a final post of 250 here. After an early stop lastImageId is
            // kept; otherwise it is cleared.
            if (allImages.size != prevPostSize) {
                postValue(allImages)
            }
            if (!stoppedEarly) {
                this.lastImageId = null
            }
        }
    }

    private fun createDatabaseConnection(contentResolver: ContentResolver, lastImageId: String?): Cursor {
        // The first page selects the whole bucket; a continuation also limits the id, e.g. album
        // 123 and last id 456 give "bucket_id = 123 AND _id < 456".
        val selection = if (lastImageId.isNullOrEmpty()) String.format(Locale.ENGLISH, QUERY_SELECTION_STARTING, albumId) else String.format(Locale.ENGLISH, QUERY_SELECTION_CONTINUING, albumId, lastImageId)
        // The projection lists the same columns that loadInBackground looks up by name. A null
        // cursor becomes an IllegalStateException, which is thrown before loadInBackground enters
        // its try block.
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.DATE_ADDED
        ), selection, null, QUERY_SORTING) ?: throw IllegalStateException("Gallery DB not available")
    }

    /**
     * Returns null for rows with an empty path or a mime type that does not match mimeMatcher; a
     * row with no mime type is accepted.
     */
    private fun createGalleryImage(contentResolver: ContentResolver, cursor: Cursor, tableMeta: TableMeta): GalleryImageInfo? {
        val imagePath = cursor.getString(tableMeta.dataColumnIndex)
        if (imagePath.isNullOrEmpty()) {
            return null
        }
        if (!cursor.isNull(tableMeta.mimeColumnIndex)) {
            val mimeType = cursor.getString(tableMeta.mimeColumnIndex)
            if (!mimeType.matches(mimeMatcher)) {
                Logger.warn(LOG_TAG, "Image not supported [$mimeType]: $imagePath")
                return null
            }
        }
        val imageId = cursor.getLong(tableMeta.idColumnIndex)
        val imageUri = FileUtils.wrapToUri(imagePath)
        // Only checked when a minimum is set, and a missing dimension never counts. With a minimum
        // of 800, width 1024 and height 600 give true.
        val tooSmall =
                if (productConfig.imagesMinResolutionPx > 0) {
                    val widthTooSmall = !cursor.isNull(tableMeta.widthColumnIndex) && cursor.getInt(tableMeta.widthColumnIndex) < productConfig.imagesMinResolutionPx
                    val heightTooSmall = !cursor.isNull(tableMeta.heightColumnIndex) && cursor.getInt(tableMeta.heightColumnIndex) < productConfig.imagesMinResolutionPx
                    widthTooSmall || heightTooSmall
                } else {
                    false
                }
        // DATE_ADDED holds seconds and is converted to milliseconds; 0 or a negative value gives
        // no date.
        val date = cursor.getLong(tableMeta.dateIndex).let { if (it > 0) Date(TimeUnit.SECONDS.toMillis(it)) else null }
        val orientation: Int = cursor.getInt(tableMeta.orientationColumnIndex)
        return GalleryImageInfo(orientation, imageId.toString(), imageUri, imageUri, date, tooSmall, false)
    }

    companion object {
        private const val LOG_TAG = "Gallery"
        private const val IMAGE_MIME_MATCH_REGEX = "(?i)(?:image/)?(?:png|p?jpe?g|bmp)"
        /**
         * Both the posting interval and the point at which an unobserved load may stop.
         */
        private const val POST_UPDATE_CHUNK_AMOUNT = 100

        private const val ARGUMENT_LAST_IMAGE_ID = "LastImageId"

        private const val QUERY_SELECTION_STARTING = "bucket_id = %s"
        private const val QUERY_SELECTION_CONTINUING = "bucket_id = %s AND _id < %s"
        private const val QUERY_SORTING = "_id DESC"

    }
}
