/*
 * Groups gallery photos into smart albums by clustering them on capture time, then gives each
 * album a cover, date subtitle and place title, and publishes the album list through
 * smartAlbumsLiveData. Callers first wrap each MediaGalleryPhotoInfo with
 * createPhotoFromMediaInfo, which attaches a location when one is found. They can then try
 * getCachedAlbumsIfPresent before calling createSmartAlbums, which runs on the IO dispatcher. Two
 * caches are shared across runs: album lists keyed by a hash of the ordered photo ids, and
 * resolved addresses keyed by rounded coordinates. An address that resolves after an album was
 * built updates that album in place and re-posts the current LiveData value.
 */
package com.dalsadex.service

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.dalsadex.App
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.data.model.PhotoLocation
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.round
import com.dalsadex.tracking.TrackingProductConfig
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Clusterer
import com.dalsadex.util.Distanceable
import com.dalsadex.util.Logger
import com.dalsadex.util.MediaGalleryPhotoInfo
import com.dalsadex.util.createGalleryImage
import com.dalsadex.util.getSmartAlbumSubTitle
import com.dalsadex.util.updateSmartAlbumTitle
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SmartAlbumsService(
    private val photoLocationService: PhotoLocationService
) {

    companion object {
        private const val LOG_TAG = "SmartAlbumsService"
    }

    open class BasicMediaGalleryPhoto(val photo: MediaGalleryPhotoInfo) : Distanceable<Double> {
        /**
         * Gives the capture-time gap in seconds, so clustering works on time alone. For example,
         * photos taken 90,000 ms apart give 90.0. Both photos need a non-null takenDate, and other
         * must be a BasicMediaGalleryPhoto, or this throws.
         */
        override fun distance(other: Distanceable<Double>): Double {
            other as BasicMediaGalleryPhoto
            return abs((photo.takenDate!! - other.photo.takenDate!!) / 1000.toDouble())
        }
    }

    class LocatedMediaGalleryPhoto(photo: MediaGalleryPhotoInfo, val location: PhotoLocation) :
        BasicMediaGalleryPhoto(photo) {
        /**
         * Equality and hashCode depend only on this key, so any two located photos whose
         * coordinates round to the same three places count as one place when createSmartAlbum
         * groups them.
         */
        val locationKey = "${location.latitude.round(3)},${location.longitude.round(3)}"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is LocatedMediaGalleryPhoto && other.locationKey == locationKey
        }

        override fun hashCode(): Int {
            return locationKey.hashCode()
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)
    private val locationCache: Cache<String, Address> = CacheBuilder.newBuilder().build()
    private val smartAlbumsCache: Cache<String, List<GallerySmartAlbum>> = CacheBuilder.newBuilder().build()
    val smartAlbumsLiveData = InstantLiveData<LoaderLiveDataResult<List<GallerySmartAlbum>>>()

    /**
     * On a hit, posts the cached list as a finished result and returns true. On a miss, it leaves
     * the LiveData untouched so the caller can run createSmartAlbums.
     */
    fun getCachedAlbumsIfPresent(photos: List<BasicMediaGalleryPhoto>): Boolean {
        val key = generateCacheKey(photos)
        val albums = smartAlbumsCache.getIfPresent(key)
        if (albums != null) {
            val result = LoaderLiveDataResult.createFinishInstance(data = albums)
            smartAlbumsLiveData.postValue(result)
            return true
        }
        return false
    }

    fun createSmartAlbums(
        photos: List<BasicMediaGalleryPhoto>,
        productConfig: ProductConfig? = null,
        variantConfig: ProductVariantConfig? = null,
        isFinishing: Boolean = false
    ): Job {
        return scope.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            val key = generateCacheKey(photos)
            val clusterer = Clusterer()
            // Only the first element of the clusterer's pair is used. The threshold is compared
            // with distance(), so it is measured in seconds.
            val clusters = clusterer.cluster(
                list = photos,
                threshold = RemoteConfigService.smartAlbumsEps,
                minPts = RemoteConfigService.smartAlbumsMinClustersSize
            ).first
            val albums = mutableListOf<GallerySmartAlbum>()
            for (cluster in clusters) {
                // Cancellation is checked between albums, because building an album may block on
                // geocoding.
                ensureActive()
                val album = createSmartAlbum(cluster)
                if (album != null) albums.add(album)
            }
            val sortedAlbums = albums.sortedByDescending { it.startDate }
            // A run cancelled during its last album posts nothing either.
            ensureActive()
            // The list is cached before it is posted, so a later getCachedAlbumsIfPresent with the
            // same ordered photos can skip clustering.
            smartAlbumsCache.put(key, sortedAlbums)
            val loadTime = System.currentTimeMillis() - time
            val result = if (isFinishing) {
                LoaderLiveDataResult.createFinishInstance(data = sortedAlbums)
            } else {
                LoaderLiveDataResult.createLoadInstance(data = sortedAlbums)
            }
            smartAlbumsLiveData.postValue(result)

            // Analytics are sent only for the finishing run and only when both configs are
            // supplied. firstResultTime is always reported as 0.
            if (isFinishing && productConfig != null && variantConfig != null) {
                AnalyticsEventHelper.onSmartAlbumsCreated(
                    trackingConfig = TrackingProductConfig(productConfig, variantConfig),
                    count = sortedAlbums.size,
                    sizes = sortedAlbums.map { it.photos.size },
                    firstResultTime = 0,
                    processingTime = loadTime
                )
            }
        }
    }

    /**
     * Starts the location lookup on IO and resolves to a LocatedMediaGalleryPhoto only when
     * getLocation returns non-null.
     */
    fun createPhotoFromMediaInfo(photo: MediaGalleryPhotoInfo): Deferred<BasicMediaGalleryPhoto> {
        return scope.async(Dispatchers.IO) {
            val location = photoLocationService.getLocation(photo)
            if (location != null) {
                LocatedMediaGalleryPhoto(photo, location)
            } else {
                BasicMediaGalleryPhoto(photo)
            }
        }
    }

    private fun createSmartAlbum(photos: List<BasicMediaGalleryPhoto>): GallerySmartAlbum? {
        // Photos whose image cannot be created are dropped. A cluster with none left yields null
        // and is skipped by the caller.
        val images = photos.mapNotNull { createGalleryImage(it.photo, true) }
        if (images.isEmpty()) return null
        val takenDates = photos.mapNotNull { it.photo.takenDate }
        // Photos without takenDate are ignored here. If none have one, both dates become 0L.
        val minDate = takenDates.minOrNull() ?: 0L
        val maxDate = takenDates.maxOrNull() ?: 0L
        val subTitle = getSmartAlbumSubTitle(minDate, maxDate)
        // Seeding Random with minDate picks the same cover for the same cluster on every run.
        val displayImageUrl = if (images.isNotEmpty()) images[Random(minDate).nextInt(images.size)].displayImageUrl else ""
        val album = GallerySmartAlbum(displayImageUrl = displayImageUrl, photos = images, startDate = minDate, endDate = maxDate, subtitle = subTitle)

        // Most frequent photo location (photos equal by rounded location) names the album
        val key = photos.groupingBy { it }.eachCount().maxBy { it.value }.key
        // Basic photos keep identity equality, so each counts once. Located photos pool by
        // locationKey, so three photos at one key beat a single basic photo. On a tie, maxBy keeps
        // the entry counted first.
        if (key is LocatedMediaGalleryPhoto) {
            loadAlbumAddress(album, key)
        } else {
            updateSmartAlbumTitle(album, null)
        }

        return album
    }

    @Suppress("DEPRECATION")
    private fun loadAlbumAddress(album: GallerySmartAlbum, photo: LocatedMediaGalleryPhoto) {
        // The title is set at once from a cached address, or from null. A later geocoder result
        // can replace it.
        val address = locationCache.getIfPresent(photo.locationKey)
        updateSmartAlbumTitle(album, address)

        if (address == null) {
            val geocoder = Geocoder(App.instance, App.locale)
            // On API 33 and above the lookup is asynchronous and the callback fires later. Below
            // that it blocks this IO thread. Either way, a failure is logged and the current title
            // stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    geocoder.getFromLocation(photo.location.latitude, photo.location.longitude, 1) {
                        onLoadMediaGalleryPhotoAddress(album, photo, it)
                    }
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to load address by location", e)
                }
            } else {
                try {
                    onLoadMediaGalleryPhotoAddress(
                        album,
                        photo,
                        geocoder.getFromLocation(photo.location.latitude, photo.location.longitude, 1)
                    )
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to load address by location", e)
                }
            }
        }
    }

    private fun onLoadMediaGalleryPhotoAddress(
        album: GallerySmartAlbum,
        photo: LocatedMediaGalleryPhoto,
        addresses: List<Address>?
    ) {
        // A null or empty result is not cached, so a later run asks the geocoder again.
        val address = addresses?.firstOrNull() ?: return
        locationCache.put(photo.locationKey, address)
        // The album is mutated in place. It may already have been posted, so observers only see
        // the new title after the current value is re-posted below.
        updateSmartAlbumTitle(album, address)

        // Force LiveData to publish value
        smartAlbumsLiveData.postValue(smartAlbumsLiveData.value)
    }

    private fun generateCacheKey(photos: List<BasicMediaGalleryPhoto>): String {
        // The key depends on id order. The same photos in a different order miss the cache.
        return photos.joinToString(",") { it.photo.id.toString() }.hashCode().toString()
    }

}
