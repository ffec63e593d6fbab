/*
 * Loads the device's image albums from MediaStore on a background coroutine and publishes loading,
 * finished or error states through albumsLiveData. load() starts the work. loadAlbums walks an
 * image query sorted newest first and keeps one album per bucket. createGalleryAlbum builds each
 * album and runs a second query to count its images. loadTask is the single job shared by load,
 * reset and onCleared, and each of them cancels it before doing anything else.
 */
package com.dalsadex.lifecycle.viewmodel

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.fragment.GalleryPhoneAlbum
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.util.FileUtils
import com.dalsadex.util.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class GalleryPhoneViewModel : ViewModel() {

    val albumsLiveData: InstantLiveData<LoaderLiveDataResult<List<GalleryPhoneAlbum>>> = InstantLiveData()
    /**
     * Holds only the latest load job, which runs in GlobalScope, so nothing cancels it except
     * reset, onCleared or the next load.
     */
    private var loadTask: Job? = null

    fun reset() {
        loadTask?.cancel()
        // Posting null clears the result, so a later load() is not stopped by its early return on
        // existing data.
        albumsLiveData.postValue(null)
    }

    override fun onCleared() {
        loadTask?.cancel()
        super.onCleared()
    }

    fun load() {
        // A result that already carries an album list means the albums are loaded, so nothing is
        // queried again.
        val currentData = albumsLiveData.value?.data
        if (currentData != null) {
            return
        }
        loadTask?.cancel()
        loadTask = GlobalScope.launch(Dispatchers.IO) {
            try {
                albumsLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = currentData))

                val albums: List<GalleryPhoneAlbum> = loadAlbums(this)

                albumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = albums))
            } catch (e: Exception) {
                // ensureActive and job cancellation surface as CancellationException, and those
                // are dropped so a cancelled load posts no error state.
                if(e !is CancellationException) {
                    albumsLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
                }
            }
        }
    }

    private fun loadAlbums(scope: CoroutineScope): List<GalleryPhoneAlbum> {
        // Keyed by bucket id; insertion order keeps the albums in the order their newest image
        // appears.
        val albums = LinkedHashMap<Long, GalleryPhoneAlbum>()

        val cursor = createLoadAlbumsConnection()
        cursor?.use {
            if(cursor.moveToFirst()) {
                do {
                    scope.ensureActive()

                    // Column indices follow the projection order: 0 is _ID, 1 is DATA, 3 is
                    // BUCKET_ID and 4 is BUCKET_DISPLAY_NAME.
                    val bucketId = cursor.getLong(3)
                    // Rows come newest first, so the first usable row of each bucket becomes its
                    // preview. If a bucket's rows have ids 50 with no path and 40 with a path, row
                    // 50 is skipped and the key stays absent, so row 40 becomes the preview.
                    if(!albums.containsKey(bucketId)) {
                        val album = createGalleryAlbum(cursor)

                        album?.let {
                            albums[bucketId] = it
                        }
                    }
                } while (cursor.moveToNext())
            }
        }

        return albums.values.toList()
    }

    private fun createGalleryAlbum(cursor: Cursor): GalleryPhoneAlbum? {
        val path = cursor.getString(1)
        if(path.isNullOrEmpty()) {
            return null
        }
        
        val previewImageFile = FileUtils.wrapToUri(path)
        val previewId = cursor.getLong(0).toString()
        val id = cursor.getLong(3).toString()
        val displayName = if(cursor.isNull(4)) null else cursor.getString(4)
        var imagesCount = 0

        try {
            // The album size is the row count of a separate query per bucket. If that query fails,
            // the error is logged and reported and the album keeps a count of 0.
            createGetPhotosCountConnection(id)?.use { imagesCountCursor ->
                imagesCount = imagesCountCursor.count
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to load album images count", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return GalleryPhoneAlbum(id, displayName, previewId, previewImageFile, imagesCount)
    }

    @Throws(IllegalStateException::class)
    private fun createLoadAlbumsConnection(): Cursor? {
        val sortOrder = "${MediaStore.Images.Media._ID} DESC"
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        return App.instance.contentResolver.query(images, projection, null, null, sortOrder)
    }

    @Throws(IllegalStateException::class)
    private fun createGetPhotosCountConnection(albumId: String): Cursor? {
        val selection = "${MediaStore.Images.Media.BUCKET_ID} = $albumId AND ${MediaStore.Images.Media.DATA} IS NOT NULL"
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)

        return App.instance.contentResolver.query(images, projection, selection, null, null)
    }

    companion object {
        private const val LOG_TAG = "PhoneGallery"
    }
}
