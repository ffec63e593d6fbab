/*
 * Keeps one product-edit session and a set of camera photos picked for a "smart-product" config.
 * loadPhotos filters camera album images by the config's date window, ranks them with the image
 * analysis service and keeps the best. It publishes the loading, finished or error state through
 * photosLiveData. getEditInfo creates the edit session lazily and seeds it with any photos already
 * loaded. The session id is mirrored into the SavedStateHandle so init can restore the session,
 * and closeEditInfo clears it, which a successful load also does.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.data.api.local.v5.RelatedProductTypeConfig
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.ProductSku
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.parseDateString
import com.dalsadex.service.ImageAnalysisService
import com.dalsadex.service.ProductEditService
import com.dalsadex.ui.R
import com.dalsadex.util.loadGalleryAlbumImages
import com.dalsadex.util.loadGalleryCameraAlbum
import java.io.FileNotFoundException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

class SmartProductViewModel(private val savedHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val LOG_TAG = "SmartProductViewModel"
    }

    /**
     * The setter writes the id, or null, under "EditId" before storing the value, so the saved key
     * always follows the current session.
     */
    private var editInfo: ProductEditInfo? = null
    set(value) {
        savedHandle["EditId"] = value?.id
        field = value
    }

    @Inject
    lateinit var editService: ProductEditService

    @Inject
    lateinit var imageAnalysisService: ImageAnalysisService

    val photosLiveData = MutableLiveData<LoaderLiveDataResult<List<GalleryImage>>>()

    /**
     * Injection has to come first because editService is lateinit and is used right below to
     * restore a session from the saved id.
     */
    init {
        App.inject(this)

        val editId = savedHandle.get<Long?>("EditId")
        if (editId != null) {
            editInfo = editService.getEditInfo(editId)
        }
    }

    /**
     * Both this method and closeEditInfo are synchronized on the view model, so creating and
     * clearing the session cannot interleave.
     */
    @Synchronized
    fun getEditInfo(productSku: ProductSku): ProductEditInfo {
        var editInfo = this.editInfo
        // A session is built only when none exists, so photos loaded later are not added to an
        // existing one.
        if (editInfo == null) {
            editInfo = editService.createEditInfo(productSku)
            this.editInfo = editInfo

            val src = photosLiveData.value?.data
            // When photosLiveData holds data, each image's download URL becomes a PHONE-type
            // ImageSource in the new session.
            if (src != null) {
                src.forEach {
                    editInfo.addItem(ImageSource(
                    type = GalleryPictureSource.PHONE,
                    filePath = it.downloadImageUrl
                    ))
                }
            }
        }

        return editInfo
    }

    @Synchronized
    fun closeEditInfo() {
        editInfo?.apply {
            editService.scheduleDeleteEditInfo(id)

            // Assigning null goes through the setter, which also removes the id from saved state.
            editInfo = null
        }
    }

    fun loadPhotos(config: RelatedProductTypeConfig) {
        val itemsMax = config.itemsMax
        // Because && binds tighter than ||, loading happens only for "smart-product" configs whose
        // itemsMax is null or positive; itemsMax 0 returns here with no state change.
        if (config.name != "smart-product" || itemsMax != null && itemsMax <= 0) {
            return
        }

        val oldResult = photosLiveData.value
        // Only a missing or ERROR result lets a new load start, so a failed load can be retried.
        if (oldResult != null && oldResult.state != LiveDataState.ERROR) {
            // already loading or loaded
            return
        }

        // The loading state is set synchronously before launching, so repeated calls return early
        // above.
        photosLiveData.value = LoaderLiveDataResult.createLoadInstance()

        viewModelScope.launch {
            val result = try {
                val startDate = config.selectionStartDate?.parseDateString()
                val endDate = config.selectionEndDate?.parseDateString()
                // At least one bound is needed; a missing bound leaves that side of the window
                // open.
                if (startDate == null && endDate == null) {
                    throw WebServiceException(0, App.instance.getString(R.string.webservice_unavailable))
                }

                var photos = loadCameraAlbumPhotos(startDate, endDate)
                if (photos.isNotEmpty()) {
                    // When itemsMax is null, up to 500 photos are kept.
                    val finalCount = itemsMax ?: 500
                    photos = filterBestPhotos(photos, finalCount)
                }

                // Any earlier session is dropped so the next getEditInfo builds one from these
                // photos.
                closeEditInfo()
                LoaderLiveDataResult.createFinishInstance(data = photos)
            } catch (e: Exception) {
                // Any failure, including a missing camera album, becomes an error result.
                LoaderLiveDataResult.createErrorInstance(error = e)
            }

            photosLiveData.postValue(result)
        }
    }

    /**
     * Throws FileNotFoundException when there is no camera album. Both bounds are exclusive, so an
     * image taken exactly at startDate is dropped, and images without a date are always skipped.
     */
    fun loadCameraAlbumPhotos(startDate: Date?, endDate: Date?): List<GalleryImage> {
        val cameraAlbum = loadGalleryCameraAlbum(App.instance) ?: throw FileNotFoundException()

        val images = loadGalleryAlbumImages(App.instance, cameraAlbum.id)
        val result = ArrayList<GalleryImage>()
        images.forEach {
            val imageDate = it.metadata.date
            if (imageDate != null &&
                    (startDate == null || imageDate.after(startDate)) &&
                    (endDate == null || imageDate.before(endDate))) {
                result.add(it)
            }
        }
        return result
    }

    suspend fun filterBestPhotos(photos: List<GalleryImage>, maxCount: Int): List<GalleryImage> {
        val analyzedPhotos = imageAnalysisService.analyzeImages(photos)

        // The photos are ranked by quality, cut to maxCount, then put back in date order. For
        // example, qualities 0.9, 0.2 and 0.7 with maxCount 2 keep the 0.9 and 0.7 photos, ordered
        // by date.
        return analyzedPhotos.allAnalyzedImages.sortedByDescending {
            it.quality
        }.map {
            it.image
        }.take(maxCount).sortedBy {
            it.metadata.date
        }
    }
}
