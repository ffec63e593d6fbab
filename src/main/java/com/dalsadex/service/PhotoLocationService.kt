/*
 * Caches location records for gallery photos in a local database, taking coordinates from the
 * image files. getLocation serves a single photo from the cache and falls back to
 * loadPhotoLocation, which reads the file and stores a new record. load runs at most one active
 * background scan on an IO scope: it walks the gallery connection row by row, gathers items into
 * batches, and processBatch reads coordinates concurrently and writes the new records. The
 * database field must be set before any of these calls.
 */
package com.dalsadex.service

import com.dalsadex.App
import com.dalsadex.data.LocalPhotoLocationDatabase
import com.dalsadex.data.model.PhotoLocation
import com.dalsadex.util.Logger
import com.dalsadex.util.MediaGalleryInfo
import com.dalsadex.util.MediaGalleryInfoConnection
import com.dalsadex.util.getImageLocationCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class PhotoLocationService {
    lateinit var database: LocalPhotoLocationDatabase
    private var syncJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * A failed cache read is logged and treated as a miss, so any miss reads the image file and
     * writes a new record.
     */
    fun getLocation(mediaInfo: MediaGalleryInfo): PhotoLocation? {
        val location = try {
            database.photoLocationDao.loadById(mediaInfo.id)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to load cached photo location by id=${mediaInfo.id}")
            null
        }
        return location ?: loadPhotoLocation(mediaInfo)
    }

    /**
     * Returns null when the remote flag is off, the running job while a scan is still active, and
     * otherwise a newly launched job. Errors inside the scan are logged and end the job without
     * being rethrown.
     */
    fun load(): Job? {
        if (!RemoteConfigService.isSmartAlbumsEnabled()) {
            return null
        }
        val currentJob = syncJob
        if (currentJob != null && currentJob.isActive) {
            return syncJob
        }

        syncJob = scope.launch {
            try {
                // One semaphore is shared by every batch of this scan, so at most 6 coordinate
                // reads run at once across the whole scan.
                val semaphore = Semaphore(MAX_CONCURRENT_EXIF_READS)

                MediaGalleryInfoConnection(App.instance).use { connection ->
                    val pendingItems = mutableListOf<MediaGalleryInfo>()

                    while (true) {
                        // Lets cancelling the job stop the loop between rows.
                        ensureActive()

                        // With 60 rows, batches of 25 and 25 are processed inside the loop, and
                        // the last 10 are processed after it.
                        val item = connection.get() ?: break
                        pendingItems.add(item)

                        if (pendingItems.size >= EXIF_WRITE_BATCH_SIZE) {
                            // processBatch is handed a copy because the buffer is cleared right
                            // after.
                            processBatch(pendingItems.toList(), semaphore)
                            pendingItems.clear()
                        }

                        if (!connection.moveToNext()) {
                            break
                        }
                    }

                    if (pendingItems.isNotEmpty()) {
                        processBatch(pendingItems, semaphore)
                    }
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to observe photos for EXIF cache", e)
            }
        }
        return syncJob
    }

    private suspend fun processBatch(
        items: List<MediaGalleryInfo>,
        semaphore: Semaphore,
    ) {
        // Items already cached, without coordinates, or failing give null, and these are dropped
        // after awaitAll.
        val locations = items.map { item ->
            scope.async {
                semaphore.acquire()
                try {
                    val existing = try {
                        database.photoLocationDao.loadById(item.id)
                    } catch (e: Exception) {
                        Logger.error(LOG_TAG, "Failed to load cached photo location by id=${item.id}")
                        null
                    }
                    if (existing != null) {
                        null
                    } else {
                        val coordinates = getImageLocationCoordinates(item.path)
                        if (coordinates == null) {
                            null
                        } else {
                            PhotoLocation(item.id, coordinates[0], coordinates[1])
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to process photo ${item.id}: ${e.message}")
                    null
                } finally {
                    // Releasing in finally keeps the permit count balanced even when a read
                    // throws.
                    semaphore.release()
                }
            }
        }.awaitAll().filterNotNull()

        if (locations.isNotEmpty()) {
            try {
                // An exception stops the remaining writes of this batch. Those items stay
                // uncached, so a later scan reads them again.
                locations.forEach { location ->
                    database.photoLocationDao.create(location)
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to insert photo locations: ${e.message}")
            }
        }
    }

    private fun loadPhotoLocation(mediaInfo: MediaGalleryInfo): PhotoLocation? {
        return try {
            // Photos without coordinates get no record, so they are read again on every call.
            val coordinates = getImageLocationCoordinates(mediaInfo.path) ?: return null
            PhotoLocation(mediaInfo.id, coordinates[0], coordinates[1]).also {
                database.photoLocationDao.create(it)
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to create photo location for ${mediaInfo.id}: ${e.message}")
            null
        }
    }

    companion object {
        private const val LOG_TAG = "PhotoLocation"
        private const val MAX_CONCURRENT_EXIF_READS = 6
        private const val EXIF_WRITE_BATCH_SIZE = 25
        const val DATABASE_NAME = "photo_location"
    }
}
