/*
 * Loads phone gallery images, either by reading one album on a background coroutine or by taking a
 * ready list, and publishes them as an all-images stream, a best-quality stream and the inherited
 * imagesLiveData, which mirrors whichever of the two the easy-picker flag selects. One of the two
 * init methods must run before load, because load reads galleryViewModel and either albumId or
 * imagesList. After loading, analyzeAndSelectBestImages runs ImageAnalysisService on another
 * coroutine, and processImageAnalysisResult turns its output into best-image items. onImagesLoaded
 * also groups the images by year and month for the date bar. The easy-picker flag lives in the
 * SavedStateHandle, while lastImageId and loadTask track the progress of album reading.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryBestImageItem
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.ImageAnalysisService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.util.Logger
import com.dalsadex.util.MediaGalleryAlbumPhotoConnection
import com.dalsadex.util.createGalleryImage
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class GalleryPhoneImagesViewModel(
        private val savedState: SavedStateHandle
) : BaseGalleryImagesViewModel() {

    companion object {

        private const val LOG_TAG = "PhoneGallery"

        /**
         * Number of added images between partial results while reading an album, so a partial
         * result is posted after the 100th image, the 200th, and so on.
         */
        private const val POST_UPDATE_CHUNK_AMOUNT = 100
    }

    override val loaderId = 0

    private lateinit var galleryViewModel: GalleryViewModel

    /**
     * Declared lateinit and used only by analyzeAndSelectBestImages, so it must be assigned before
     * that runs; init hands this instance to App.inject.
     */
    lateinit var imageAnalysisService: ImageAnalysisService

    val isEasyPickerAvailable = RemoteConfigService.isEasyPickerEnabled

    private lateinit var albumId: String

    private var imagesList: List<GalleryImage>? = null

    private var isSmartAlbum = false

    /**
     * Id of the last image at a chunk boundary, passed to the album connection on the next read;
     * it is cleared after a full pass, on reset and on a failed load.
     */
    private var lastImageId: Long? = null

    private var loadTask: Job? = null

    var bestImagesInferenceTimeMs: Long = 0L

    val bestQualityImagesLiveData = InstantLiveData<LoaderLiveDataResult<List<GalleryItem>>>()

    val originalImagesLiveData = InstantLiveData<LoaderLiveDataResult<List<GalleryItem>>>()

    val dateGroupedImagesLiveData = MutableLiveData<List<YearMonthSection>>()
    
    val showDateBarLiveData = MutableLiveData(false)

    /**
     * Album mode (no given list) sorts best images newest first; a given list is sorted oldest
     * first.
     */
    override val isSortDescending: Boolean
        get() = imagesList == null

    var isEasyPickerEnabled: Boolean
        get() = savedState.get<Boolean>("isEasyPickerEnabled") ?: false
        set(value) {
            // Writes and re-publishes only on a real change, so setting the same value twice posts
            // nothing.
            if (savedState.get<Boolean>("isEasyPickerEnabled") != value) {
                savedState["isEasyPickerEnabled"] = value
                notifyImagesChange()
            }
        }

    init {
        App.inject(this)
    }

    /**
     * Does not clear imagesList, so a list set earlier through initWithImages still wins in load.
     */
    fun initWithAlbumId(galleryViewModel: GalleryViewModel, albumId: String) {
        this.galleryViewModel = galleryViewModel
        this.albumId = albumId

        isSmartAlbum = false
        updateShowDateBar()
    }

    fun initWithImages(galleryViewModel: GalleryViewModel, imagesList: List<GalleryImage>) {
        this.galleryViewModel = galleryViewModel
        this.imagesList = imagesList

        isSmartAlbum = true
        updateShowDateBar()
    }
    
    private fun updateShowDateBar() {
        // The bar shows only for real albums, and only when the remote date-filter position is not
        // "Disabled".
        showDateBarLiveData.postValue(!isSmartAlbum && RemoteConfigService.pickerDateFilterPosition != "Disabled")
    }

    /**
     * Each post method always updates its own stream but copies into imagesLiveData only when its
     * mode is selected, so the main stream never switches source by accident.
     */
    private fun postBestQualityImagesResult(result: LoaderLiveDataResult<List<GalleryItem>>) {
        bestQualityImagesLiveData.postValue(result)

        if (isEasyPickerEnabled) {
            imagesLiveData.postValue(result)
        }
    }

    private fun postOriginalImagesResult(result: LoaderLiveDataResult<List<GalleryItem>>) {
        originalImagesLiveData.postValue(result)

        if (!isEasyPickerEnabled) {
            imagesLiveData.postValue(result)
        }
    }

    private fun notifyImagesChange() {
        // Re-sends the stored value of the newly selected stream, which may be null if that stream
        // has not posted yet.
        val result = if (isEasyPickerEnabled) {
            bestQualityImagesLiveData.value
        } else {
            originalImagesLiveData.value
        }

        imagesLiveData.postValue(result)
    }

    /**
     * Cancelling marks loadTask as cancelled, which lets the guard in load start a fresh load even
     * though a result is already stored.
     */
    fun reset() {
        loadTask?.cancel()
        lastImageId = null
    }

    private fun groupImagesByYearMonth(images: List<GalleryImage>): List<YearMonthSection> {
        val calendar = Calendar.getInstance()
        val groups = mutableMapOf<Pair<Int, Int>, MutableList<GalleryImage>>()

        for (image in images) {
            val date = image.metadata.date
            val pair = if (date == null) {
                // Undated images share the (0, 0) key, so they end up in the last section after
                // the descending sort.
                Pair(0, 0)
            } else {
                calendar.timeInMillis = date.time
                // Calendar.MONTH counts from zero, so a value of 2 becomes month 3 here.
                Pair(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
            }
            groups.getOrPut(pair) { mutableListOf() }.add(image)
        }
        return groups.map { (pair, list) ->
            YearMonthSection(pair.first, pair.second, list)
        }.sortedWith(compareByDescending<YearMonthSection> { it.year }.thenByDescending { it.month })
    }

    override fun load() {
        val currentResult = imagesLiveData.value
        // Only the first load, a retry after an error or a load after a cancelled task proceeds;
        // loading or finished results are kept as they are.
        if (currentResult != null && currentResult.state != LiveDataState.ERROR && loadTask?.isCancelled != true) {
            return
        }

        // Stops any previous album read so two tasks never post into the same streams.
        loadTask?.cancel()

        val imagesList = imagesList
        if (imagesList != null) {
            // The given list runs on the caller's thread without a background task.
            val items = createGalleryItems(galleryViewModel.variantConfig, imagesList, false)
            postOriginalImagesResult(LoaderLiveDataResult.createFinishInstance(data = items))

            analyzeAndSelectBestImages(imagesList)
            onImagesLoaded(imagesList)
        } else {
            postOriginalImagesResult(LoaderLiveDataResult.createLoadInstance())

            loadTask = viewModelScope.launch(Dispatchers.IO) {
                try {
                    val timeStart = System.currentTimeMillis()

                    val imagesList = loadPhotos(this)
                    val items = createGalleryItems(galleryViewModel.variantConfig, imagesList)
                    postOriginalImagesResult(LoaderLiveDataResult.createFinishInstance(data = items))
                    analyzeAndSelectBestImages(imagesList)
                    onImagesLoaded(imagesList)

                    val timeEnd = System.currentTimeMillis()
                } catch (e: Exception) {
                    // Cancellation is ignored on purpose; any other failure clears lastImageId so
                    // the next load starts reading from the beginning again.
                    if (e !is CancellationException) {
                        lastImageId = null
                        postOriginalImagesResult(LoaderLiveDataResult.createErrorInstance(error = e))
                    }
                }
            }
        }
    }

    private fun analyzeAndSelectBestImages(imagesList: List<GalleryImage>) {
        if (!isEasyPickerAvailable) {
            return
        }

        // Too many images turns the picker off and posts an empty finished result. Because the
        // setter writes the flag into savedState, the default applied later in
        // processImageAnalysisResult will not override it.
        if (imagesList.size > RemoteConfigService.easyPickerMaxImagesCount) {
            isEasyPickerEnabled = false
            postBestQualityImagesResult(LoaderLiveDataResult.createFinishInstance())
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = imageAnalysisService.analyzeImages(imagesList)
                processImageAnalysisResult(result)
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    Logger.error(LOG_TAG, "Failed to run parallel quality analysis", e)
                }
                // Posts an error result to the best-quality stream for every caught exception.
                postBestQualityImagesResult(LoaderLiveDataResult.createErrorInstance(error = e))
            }
        }
    }

    private fun processImageAnalysisResult(result: ImageAnalysisService.AnalysisResult) {
        val bestImages = mutableListOf<GalleryBestImageItem>()
        // Uses the same date order as the main list, so best images line up with the gallery
        // order.
        val sortedBestImages = if (isSortDescending) {
            result.bestImages.sortedByDescending { it.metadata.date }
        } else {
            result.bestImages.sortedBy { it.metadata.date }
        }

        for (image in sortedBestImages) {
            // An image has similar images only if it is in a group with at least one other image;
            // an image in no group counts as having none.
            val imageGroup = result.imageGroups.find { group -> group.any { it.image == image } }
            val hasSimilarImages = imageGroup != null && imageGroup.size > 1
            val imageSelectionConfig = galleryViewModel.variantConfig.imageSelectionConfig
            // Missing dimensions never mark an image as low quality. With a minimum of 1000 px, a
            // 1200x800 image is low quality because its height of 800 is below 1000.
            val isLowQuality = (image.metadata.width?.let { it < imageSelectionConfig.imagesMinResolutionPx } ?: false) ||
                    (image.metadata.height?.let { it < imageSelectionConfig.imagesMinResolutionPx } ?: false)
            bestImages.add(
                GalleryBestImageItem(
                    null,
                    image,
                    hasSimilarImages,
                    isLowQuality
                )
            )
        }

        bestImagesInferenceTimeMs = result.analysisTimeMs

        // The default is applied only once, when nothing is stored yet, and it can be true only
        // for a given image list (a smart album).
        if (!savedState.contains("isEasyPickerEnabled")) {
            savedState["isEasyPickerEnabled"] =
                isEasyPickerAvailable && RemoteConfigService.isEasyPickerEnabledByDefault && isSmartAlbum
        }

        val postedBestImages: List<GalleryItem> = bestImages.toList()
        postBestQualityImagesResult(LoaderLiveDataResult.createFinishInstance(data = postedBestImages))
    }

    override fun onCleared() {
        super.onCleared()

        loadTask?.cancel()
    }

    private fun loadPhotos(scope: CoroutineScope): List<GalleryImage> {
        val images = mutableListOf<GalleryImage>()
        MediaGalleryAlbumPhotoConnection(App.instance, lastImageId, albumId).use { connection ->
            do {
                // A null image from the connection ends the loop early, the same as running out of
                // rows.
                val mediaImage = connection.get() ?: break
                // Throws CancellationException once the task is cancelled; load catches it without
                // posting an error.
                scope.ensureActive()

                // Images that createGalleryImage rejects are skipped and do not count toward a
                // chunk.
                createGalleryImage(mediaImage)?.let { image ->
                    images.add(image)
                    // Publish partial results every chunk so the gallery fills in progressively
                    if (images.size % POST_UPDATE_CHUNK_AMOUNT == 0) {
                        lastImageId = mediaImage.id
                        val items = createGalleryItems(galleryViewModel.variantConfig, images)
                        postOriginalImagesResult(LoaderLiveDataResult.createLoadInstance(data = items))
                    }
                }
            } while (connection.moveToNext())

            // Runs only after a complete pass, so a cancelled or failed read keeps the last chunk
            // boundary.
            lastImageId = null
        }
        return images
    }

    private fun onImagesLoaded(imagesList: List<GalleryImage>) {
        val grouped = groupImagesByYearMonth(imagesList)
        // postValue lets this run safely from the IO coroutine as well as from the caller's
        // thread.
        dateGroupedImagesLiveData.postValue(grouped)
    }
    
    data class YearMonthSection(
            val year: Int,
            val month: Int,
            val images: List<GalleryImage>
    )
}
