/*
 * Builds smart albums from the gallery's dated photos as a background job and, when enabled, runs
 * image analysis on the smaller albums. doWork runs fixed steps in order. It waits for photo
 * locations to load, then reads the media cursor into a map keyed by media id. It passes located
 * photos, or all photos when fewer than two are located, to the albums service and reads the
 * result from its live data. An exception in these steps gives a failure result, while analysis
 * errors are only logged.
 */
package com.dalsadex.lifecycle.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalsadex.App
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.service.ImageAnalysisService
import com.dalsadex.service.PhotoLocationService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.SmartAlbumsService
import com.dalsadex.util.Logger
import com.dalsadex.util.MediaGalleryAlbumPhotoConnection
import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmartAlbumCreationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val LOG_TAG = "SmartAlbumCreationWorker"
    }

    private val photoLocationService: PhotoLocationService
    private val smartAlbumsService: SmartAlbumsService

    internal val imageAnalysisService: ImageAnalysisService
    /**
     * Sorted by media id; filled by loadPhotosForSmartAlbums and cleared by
     * createSmartAlbumsFromPhotos once its values are copied out.
     */
    private val smartAlbumsPhotos = ConcurrentSkipListMap<Long, SmartAlbumsService.BasicMediaGalleryPhoto>()

    init {
        // The cast throws at construction if the application is not an App.
        val component = (applicationContext as App).injectionComponent

        photoLocationService = component.getPhotoLocationService()
        smartAlbumsService = component.getSmartAlbumsService()
        imageAnalysisService = component.getImageAnalysisService()
    }

    override suspend fun doWork(): Result {
        try {
            // With smart albums switched off, the job reports success without reading the gallery.
            if (!RemoteConfigService.isSmartAlbumsEnabled) {
                return Result.success()
            }

            loadPhotoLocations()
            loadPhotosForSmartAlbums()
            val smartAlbums = createSmartAlbumsFromPhotos()
            if (RemoteConfigService.isEasyPickerEnabled && smartAlbums.isNotEmpty()) {
                analyzeSmartAlbums(smartAlbums)
            }

            return Result.success()
        } catch (ex: Exception) {
            Logger.error(LOG_TAG, "Failed to create smart albums", ex)

            return Result.failure()
        }
    }

    private suspend fun loadPhotoLocations() {
        // A null result means there is nothing to wait for; otherwise photo reading starts only
        // after the load completes.
        photoLocationService.load()?.join()
    }

    private suspend fun loadPhotosForSmartAlbums() {
        withContext(Dispatchers.IO) {
            MediaGalleryAlbumPhotoConnection(applicationContext, withDateTaken = true).use { mediaGalleryPhotoLoader ->

                do {
                    // A null entry ends the loop early; photos without a taken date are skipped.
                    val mediaInfo = mediaGalleryPhotoLoader.get() ?: break

                    if (mediaInfo.takenDate != null) {
                        val smartAlbumsPhoto =
                            smartAlbumsService.createPhotoFromMediaInfo(mediaInfo).await()
                        // Each conversion is awaited in turn; a repeated media id overwrites the
                        // earlier entry.
                        smartAlbumsPhotos[mediaInfo.id] = smartAlbumsPhoto
                    }
                } while (mediaGalleryPhotoLoader.moveToNext())
            }
        }
    }

    private suspend fun createSmartAlbumsFromPhotos(): List<GallerySmartAlbum> {
        return withContext(Dispatchers.IO) {
            // Prefer located photos, fall back to all photos when too few have a location
            var photos: List<SmartAlbumsService.BasicMediaGalleryPhoto> =
                smartAlbumsPhotos.values.filterIsInstance<SmartAlbumsService.LocatedMediaGalleryPhoto>()
            // Example: 5 dated photos with 1 located gives 1 located photo, so all 5 are used
            // instead.
            if (photos.size < 2) {
                photos = smartAlbumsPhotos.values.toList()
            }
            smartAlbumsPhotos.clear()
            // Zero or one photo yields no albums, so doWork skips analysis.
            if (photos.size <= 1) {
                return@withContext emptyList()
            }
            val job = smartAlbumsService.createSmartAlbums(photos, isFinishing = true)
            job.join()
            // Albums are read from the live data after the job joins; a null value gives an empty
            // list.
            smartAlbumsService.smartAlbumsLiveData.value?.data ?: emptyList()
        }
    }

    private suspend fun analyzeSmartAlbums(smartAlbums: List<GallerySmartAlbum>) {
        withContext(Dispatchers.IO) {
            try {
                // Analyze only albums within the easy picker image limit
                for (smartAlbum in smartAlbums) {
                    // Albums over the limit are skipped; a failure on one album is logged and the
                    // loop moves on.
                    if (smartAlbum.photos.size <= RemoteConfigService.easyPickerMaxImagesCount) {
                        try {
                            imageAnalysisService.analyzeImages(smartAlbum.photos)
                        } catch (ex: Exception) {
                            Logger.error(LOG_TAG, "Failed to analyze smart album", ex)
                        }
                    }
                }
            } catch (ex: Exception) {
                Logger.error(LOG_TAG, "Failed to analyze smart albums", ex)
            }
        }
    }

}
