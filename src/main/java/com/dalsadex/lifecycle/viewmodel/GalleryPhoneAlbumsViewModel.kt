/*
 * Loads the device's photo albums on an IO coroutine and publishes them through albumsLiveData as
 * load, finish or error results. When smart albums are enabled, it also fills a SmartAlbumsSession
 * with dated photos and queues clustering jobs on the session's channel, which runs them in send
 * order. On API R and newer, albums come from a list of album ids plus a one-photo cover query
 * each; on older versions they come from one pass over all photos, grouped by album id. init must
 * be called before load, because isSmartAlbumsEnabled and the final clustering job read config.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryPhoneAlbum
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.SmartAlbumsService
import com.dalsadex.util.FileUtils
import com.dalsadex.util.Logger
import com.dalsadex.util.MediaGalleryAlbumIdConnection
import com.dalsadex.util.MediaGalleryAlbumPhotoConnection
import com.dalsadex.util.MediaGalleryCountConnection
import com.dalsadex.util.MediaGalleryPhotoInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

class GalleryPhoneAlbumsViewModel : ViewModel() {
    internal lateinit var config: GalleryProductConfig
    lateinit var smartAlbumsService: SmartAlbumsService
    /**
     * Latest clustering job; each new clustering request cancels the stored one before replacing
     * it.
     */
    internal var clustersTask: Job? = null

    private var albumsJob: Job? = null
    /**
     * Session of the most recent load; a new load cancels the old session's channel before
     * replacing it.
     */
    private var smartAlbumsSession: SmartAlbumsSession? = null

    val albumsLiveData = InstantLiveData<LoaderLiveDataResult<List<GalleryPhoneAlbum>>>()

    val monthsAlbumsPosition = RemoteConfigService.pickerDateFilterPosition
    /**
     * Computed once at construction; any value other than "Top" or "Middle", including null, gives
     * false.
     */
    val isMonthsAlbumsEnabled =
        monthsAlbumsPosition == "Top" || monthsAlbumsPosition == "Middle"

    /**
     * Re-evaluated on every read, so it follows remote config changes; reading it before init
     * throws because config is lateinit.
     */
    val isSmartAlbumsEnabled: Boolean get() {
        val trackingCategoryName = config.variantConfig.trackingCategoryName
        return RemoteConfigService.isSmartAlbumsEnabled &&
                (trackingCategoryName.isNullOrEmpty() || !RemoteConfigService.hideSmartAlbumsForProducts.contains(
                    trackingCategoryName
                ))
    }


    init {
        App.inject(this)
    }

    fun init(config: GalleryProductConfig) {
        this.config = config
    }

    /**
     * postValue is applied later on the main thread, so albumsLiveData.value keeps its old state
     * until then.
     */
    fun reset() {
        albumsLiveData.postValue(null)
        smartAlbumsService.smartAlbumsLiveData.postValue(null)
    }

    fun load(force: Boolean = false) {
        val currentLiveDataState = albumsLiveData.value?.state
        // Null or ERROR state allows a reload, so after an error a plain load() retries; LOAD or
        // FINISH needs force.
        if (!force && (currentLiveDataState == LiveDataState.LOAD || currentLiveDataState == LiveDataState.FINISH))
            return
        // Cancelling the old session's channel stops its consumer, so queued lazy jobs from the
        // previous load are never started.
        albumsJob?.cancel()
        smartAlbumsSession?.channel?.cancel()
        val smartAlbumsSession =
            if (isSmartAlbumsEnabled) SmartAlbumsSession(viewModelScope) else null
        this.smartAlbumsSession = smartAlbumsSession
        // Set directly rather than posted, so a second load() right after this one already sees
        // LOAD and returns.
        albumsLiveData.value = LoaderLiveDataResult.createLoadInstance()
        albumsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val albums = loadAlbums(this, smartAlbumsSession)
                albumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = albums))
            } catch (e: Exception) {
                // Cancellation from a newer load is not reported; a real failure keeps any partial
                // album list already posted.
                if (e !is CancellationException) {
                    val currentAlbums = albumsLiveData.value?.data
                    albumsLiveData.postValue(
                        LoaderLiveDataResult.createErrorInstance(
                            data = currentAlbums,
                            error = e
                        )
                    )
                }
            }
        }
    }

    private fun loadAlbums(
        coroutine: CoroutineScope,
        smartAlbumsSession: SmartAlbumsSession?
    ): List<GalleryPhoneAlbum> {
        // Smart albums are marked as loading before the scan, so observers see progress from the
        // start.
        if (smartAlbumsSession != null) {
            smartAlbumsService.smartAlbumsLiveData.postValue(
                LoaderLiveDataResult.createLoadInstance()
            )
        }
        val albums = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadGroupedAlbums(coroutine, smartAlbumsSession)
        } else {
            loadAlbumsFromPhotos(coroutine, smartAlbumsSession)
        }
        // Queued after every job sent during the scan, so it runs only once those have been
        // joined; if a newer load cancelled this channel, the send fails and this lazy job never
        // starts.
        smartAlbumsSession?.channel?.trySend(
            viewModelScope.launch(
                Dispatchers.IO,
                start = CoroutineStart.LAZY
            ) {
                val photos =
                    smartAlbumsSession.photos
                        .values
                        .filterIsInstance<SmartAlbumsService.LocatedMediaGalleryPhoto>()
                // Cached smart albums for the same located photos make clustering unnecessary.
                if (smartAlbumsService.getCachedAlbumsIfPresent(photos))
                    return@launch
                // With fewer than two located photos, all session photos are used, e.g. 1 located
                // plus 5 unlocated gives 6 photos.
                val filteredPhotos =
                    if (photos.size >= 2) photos else smartAlbumsSession.photos.values.toList()
                // Zero or one photo cannot be clustered, so smart albums finish with no data.
                if (filteredPhotos.size > 1) {
                    clustersTask?.cancel()
                    clustersTask = smartAlbumsService.createSmartAlbums(
                        filteredPhotos,
                        config.productConfig,
                        config.variantConfig,
                        true
                    )
                } else {
                    smartAlbumsService.smartAlbumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
                }
            })
        return albums
    }

    private fun loadGroupedAlbums(
        coroutine: CoroutineScope,
        smartAlbumsSession: SmartAlbumsSession?
    ): List<GalleryPhoneAlbum> {
        val basicAlbums = mutableListOf<Long>()
        MediaGalleryAlbumIdConnection(App.instance).use {
            // A null row ends the loop early; ensureActive makes a cancelled load stop between
            // rows.
            do {
                coroutine.ensureActive()
                val nextAlbum = it.get() ?: break
                basicAlbums.add(nextAlbum.id)
            } while (it.moveToNext())
        }
        val albums = mutableListOf<GalleryPhoneAlbum>()
        // One query per album, limited to a single photo, supplies the cover; albums with no photo
        // are left out.
        basicAlbums.forEach { albumId ->
            coroutine.ensureActive()
            MediaGalleryAlbumPhotoConnection(
                App.instance,
                bucketId = albumId.toString(),
                limit = 1
            ).use { connection ->
                val photo = connection.get()
                if (photo != null) {
                    val preparedAlbum = createGalleryAlbum(photo)
                    albums.add(preparedAlbum)
                }
            }
        }
        if (albums.size > 1) {
            // Cover ids come from photo.id.toString(), so toLong() parses back; covers 42, 7 and
            // 19 end up as 42, 19, 7.
            albums.sortByDescending { it.imageId.toLong() }
        }
        // Jobs are queued in the sorted order, so smart album photo collection follows the
        // displayed album order.
        smartAlbumsSession?.let { session ->
            albums.forEach { a -> addAlbumToSmartAlbums(a, session) }
        }
        return albums
    }

    private fun loadAlbumsFromPhotos(
        coroutine: CoroutineScope,
        smartAlbumsSession: SmartAlbumsSession?
    ): List<GalleryPhoneAlbum> {
        // mutableMapOf keeps insertion order, so albums appear in cursor order, and the first
        // photo seen for an album becomes its cover.
        val albumsMap = mutableMapOf<Long, GalleryPhoneAlbum>()
        MediaGalleryAlbumPhotoConnection(
            App.instance
        ).use {
            do {
                coroutine.ensureActive()
                val nextPhoto = it.get() ?: break
                // Worked out before the album is stored, so the smart album step learns whether
                // this is the album's first photo.
                val isNewAlbum = !albumsMap.containsKey(nextPhoto.albumId)
                smartAlbumsSession?.let { s ->
                    addPhotoToSmartAlbums(
                        nextPhoto,
                        isNewAlbum,
                        s
                    )
                }
                if (isNewAlbum) {
                    val album = createGalleryAlbum(nextPhoto)
                    albumsMap[nextPhoto.albumId] = album
                    // A partial list is posted for each new album except on the last row, where
                    // load posts the finished list instead.
                    if (it.isHasNext()) {
                        albumsLiveData.postValue(
                            LoaderLiveDataResult.createLoadInstance(
                                data = albumsMap.values.toList()
                            )
                        )
                    }
                }
            } while (it.moveToNext())
        }
        return albumsMap.values.toList()
    }

    private fun createGalleryAlbum(photo: MediaGalleryPhotoInfo): GalleryPhoneAlbum {
        // A failed or null count becomes 0, so the album is still listed.
        val count = try {
            MediaGalleryCountConnection(App.instance, photo.albumId).use { it.get() ?: 0 }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to load album images count", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }
        return GalleryPhoneAlbum(
            photo.albumId.toString(),
            photo.albumName,
            photo.id.toString(),
            FileUtils.wrapToUri(photo.path),
            count
        )
    }

    private fun addPhotoToSmartAlbums(
        photo: MediaGalleryPhotoInfo,
        addAlbum: Boolean,
        smartAlbumsSession: SmartAlbumsSession
    ) {
        // Lazy, so the photo snapshot is taken only when the consumer reaches it, after all
        // earlier queued photo jobs have finished.
        if (addAlbum) {
            smartAlbumsSession.channel.trySend(viewModelScope.launch(
                Dispatchers.IO,
                start = CoroutineStart.LAZY
            ) {
                val photos =
                    smartAlbumsSession.photos
                        .values
                        .filterIsInstance<SmartAlbumsService.LocatedMediaGalleryPhoto>()
                if (smartAlbumsService.getCachedAlbumsIfPresent(photos))
                    return@launch
                if (photos.size > 1) {
                    clustersTask?.cancel()
                    clustersTask = smartAlbumsService.createSmartAlbums(photos)
                }
            })
        }
        // Photos without a taken date never enter the session.
        if (photo.takenDate == null) {
            return
        }
        // Not lazy, so conversion starts at once; the channel still makes later jobs wait for it.
        smartAlbumsSession.channel.trySend(viewModelScope.launch(Dispatchers.IO) {
            // Keyed by photo id, so a repeated id overwrites the earlier entry.
            smartAlbumsSession.photos[photo.id] =
                smartAlbumsService.createPhotoFromMediaInfo(photo).await()
        })
    }

    private fun addAlbumToSmartAlbums(
        album: GalleryPhoneAlbum,
        smartAlbumsSession: SmartAlbumsSession
    ) {
        smartAlbumsSession.channel.trySend(
            viewModelScope.launch(
                Dispatchers.IO,
                start = CoroutineStart.LAZY
            ) {
                val photos =
                    smartAlbumsSession.photos
                        .values
                        .filterIsInstance<SmartAlbumsService.LocatedMediaGalleryPhoto>()
                if (smartAlbumsService.getCachedAlbumsIfPresent(photos))
                    return@launch
                // Walks every photo of this album, adding only dated ones to the session.
                MediaGalleryAlbumPhotoConnection(
                    App.instance,
                    null,
                    album.id,
                    true
                ).use {
                    do {
                        // Lets a cancelled channel or load stop the walk between photos.
                        ensureActive()
                        val nextPhoto = it.get() ?: break
                        if (nextPhoto.takenDate != null) {
                            smartAlbumsSession.photos[nextPhoto.id] =
                                smartAlbumsService.createPhotoFromMediaInfo(nextPhoto).await()
                        }
                    } while (it.moveToNext())
                }
                // Skips clustering if the job was cancelled after the walk finished.
                ensureActive()
                if (photos.size > 1) {
                    clustersTask?.cancel()
                    clustersTask = smartAlbumsService.createSmartAlbums(photos)
                }
            }
        )
    }

    /**
     * One session per load: an unlimited channel, so trySend never fails for capacity, and a
     * concurrent map sorted by photo id, since IO jobs write to it while other jobs read it.
     */
    class SmartAlbumsSession(coroutine: CoroutineScope) {
        val channel = Channel<Job>(Channel.UNLIMITED)
        val photos =
            ConcurrentSkipListMap<Long, SmartAlbumsService.BasicMediaGalleryPhoto>()

        init {
            // Runs the queued jobs one after another
            coroutine.launch(Dispatchers.IO) {
                // join also starts lazy jobs, so those jobs begin only when the consumer reaches
                // them.
                channel.consumeEach { it.join() }
            }
        }
    }

    companion object {
        /**
         * Tag for count-query failures logged in createGalleryAlbum.
         */
        private const val LOG_TAG = "PhoneGallery"
    }
}
