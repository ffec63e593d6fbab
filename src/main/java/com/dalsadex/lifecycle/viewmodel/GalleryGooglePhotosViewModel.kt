/*
 * Lists the photos picked through the Google Photos picker as paged gallery images and queues each
 * one for background download. Pages are keyed by GoogleImagesPage: loadPage with a null page
 * builds a page from images already selected in the photos session, and a non-null page fetches
 * picker media items, adding a follow-up page when a next token comes back. Follow-up pages are
 * also stored in SavedStateHandle under STATE_PREFIX, so init requeues them after the process is
 * recreated. The account connection LiveData supplies the Authorization header for previews, and
 * its observer is removed in onCleared.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Activity
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dalsadex.App
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.google.GooglePhotosMediaItem
import com.dalsadex.data.api.google.GooglePhotosMediaItems
import com.dalsadex.data.api.google.GooglePhotosMediaType
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.exception.GoogleApiException
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AppService
import com.dalsadex.service.GoogleApiResponseCallback
import com.dalsadex.service.GooglePhotosPickerAPIProvider
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.service.ImageDownloader
import com.dalsadex.service.PropertiesService
import com.dalsadex.util.GalleryPhotosSessionHandle
import com.dalsadex.util.GooglePhotosSessionHandle
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import java.time.Instant
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryGooglePhotosViewModel(
    config: GalleryProductConfig,
    private val photosSession: GalleryPhotosSessionHandle,
    private val googlePhotosSession: GooglePhotosSessionHandle,
    private val imageDownloader: ImageDownloader,
    private val savedState: SavedStateHandle,
) : BaseGalleryPagedImagesViewModel<GalleryGooglePhotosViewModel.GoogleImagesPage>() {

    override val loaderId: Int = 1520
    /**
     * Set by App.inject in init; reading any injected field before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var googlePhotosService: GooglePhotosService

    @Inject
    lateinit var pickerApi: GooglePhotosPickerAPIProvider

    @Inject
    lateinit var propertiesService: PropertiesService

    /**
     * Held as one instance so onCleared can remove the same observer it registered; a fresh
     * Observer would not match.
     */
    private val connectAccountObserver = Observer(this::onConnectGoogleAccount)
    /**
     * Glide headers for preview requests; stays DEFAULT until an account connection with data is
     * observed.
     */
    var previewLoadHeaders: Headers = Headers.DEFAULT
        private set
    /**
     * Used as both width and height in preview URLs; assigned first in init.
     */
    private val imagesPreviewSize: Int

    /**
     * Filtered copy taken at construction, so later selection updates made by
     * onSelectedMediaLoaded are not reflected here.
     */
    private val selectedImages = photosSession.selectedImages
        .filter { image -> image.source.type == GalleryPictureSource.GOOGLE_PHOTOS }


    init {
        imagesPreviewSize = ImageUtil.getGalleryImagePreviewSize(App.instance)

        // Must run before the observeForever call below, which reads googlePhotosService.
        App.inject(this)

        // config is declared in the base class and is read by onSelectedMediaLoaded.
        this.config = config

        // observeForever ignores lifecycle, so only the removal in onCleared stops the callbacks.
        googlePhotosService.accountConnectionLiveData.observeForever(connectAccountObserver)

        // Restore the pages that were queued before the process was recreated
        for (key in savedState.keys()) {
            // Other keys in the handle are not pages and are skipped.
            if (!key.startsWith(STATE_PREFIX)) continue
            val page = savedState.get<GoogleImagesPage?>(key) ?: continue
            addNextPage(page)
        }
        // Requeues downloads for selected images whose files are not already in the app folder;
        // downloadImage skips any that already exist or have a result.
        selectedImages.forEach { image ->
            val source = image.source
            if (AppService.isInAppFolder(source.filePath)) return@forEach

            downloadImage(source.type, source.imageId, source.filePath)
        }

    }

    override fun onCleared() {
        super.onCleared()
        googlePhotosService.accountConnectionLiveData.removeObserver(connectAccountObserver)
    }

    /**
     * True if Google Photos selections existed at construction or the base class holds more than
     * one page.
     */
    val isHasPhotos: Boolean
        get() = selectedImages.isNotEmpty() || pagesCount > 1

    /**
     * Does nothing until the session reports its media items are set. hasPage relies on
     * GoogleImagesPage.equals (sessionId and a null token), so repeated calls for one session add
     * and load its first page only once.
     */
    fun loadSessionImages(session: GooglePhotosSessionHandle.GoogleConnectSession) {
        if (session.isMediaItemsSet) {
            val page = GoogleImagesPage(session.authHeader, session.sessionId)
            if (!hasPage(page)) {
                addNextPage(page)
                load()
            }
        }
    }

    /**
     * Paging stops while no account is connected, even if pages remain queued.
     */
    override val isHasMore: Boolean
        get() = super.isHasMore
            && googlePhotosService.accountConnection != null

    override fun loadPage(page: GoogleImagesPage?) {
        if (page != null) {
            loadSelectedMediaItems(page)
        } else {
            loadPreviouslySelectedImages()
        }
    }

    private fun loadPreviouslySelectedImages() {
        // Runs on IO because missing dimensions are read from image files.
        viewModelScope.launch(Dispatchers.IO) {
            val images = selectedImages.map { image ->
                val source = image.source
                var imageData: GalleryPictureMetadata = image.metadata

                // Keeps the stored metadata when the file is absent, the bounds are zero, or
                // reading throws; a failure is only logged so one bad file does not fail the page.
                if (imageData.width == null || imageData.height == null) {
                    try {
                        val file = ImageUtil.getFileFromSource(source.filePath)
                        if (file != null) {
                            val options = ImageUtil.getImageBounds(file.path)
                            if (options.outWidth > 0 && options.outHeight > 0) {
                                imageData = GalleryPictureMetadata(
                                    imageData.date,
                                    options.outWidth,
                                    options.outHeight
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(LOG_TAG, "Failed to load photo dimensions for the $source")
                    }
                }
                // Local images use the file path for both display and download.
                return@map GalleryImage(
                    orientation = 0,
                    imageId = source.imageId,
                    displayImageUrl = source.filePath,
                    downloadImageUrl = source.filePath,
                    metadata = imageData,
                )
            }
            // Posted under the null page key, matching the page loadPage was called with.
            postPageSuccess(null, images)
        }

    }

    private fun loadSelectedMediaItems(page: GoogleImagesPage) {
        // Requests up to 100 items per call; a null pageToken asks for the first batch.
        pickerApi.getSelectedMediaItems(
            page.authHeader,
            page.sessionId,
            100,
            page.pageToken

        ).enqueue(GoogleApiResponseCallback(object : ApiResponseListener<GooglePhotosMediaItems> {
            override fun onSuccess(items: GooglePhotosMediaItems) {
                val images = ArrayList<GalleryImage>()
                for (mediaItem in items.mediaItems) {
                    // Non-photo items map to null and are dropped.
                    val image = getGalleryImage(mediaItem) ?: continue

                    images.add(image)
                }
                // Once a token's page has loaded, its saved entry is removed so it is not requeued
                // after recreation; first pages have no token and are never saved.
                if (page.pageToken != null) {
                    savedState.remove<Any>(STATE_PREFIX + page.pageToken)
                }
                // Example: nextPageToken "abc" is saved under "google_photos_abc" and added as the
                // next page with the same header and session.
                if (!items.nextPageToken.isNullOrEmpty()) {
                    val nextPage = GoogleImagesPage(
                        page.authHeader,
                        page.sessionId,
                        items.nextPageToken
                    )
                    // Saved before the page is queued, so a recreation between now and its load
                    // still restores it.
                    savedState[STATE_PREFIX + nextPage.pageToken!!] = nextPage
                    addNextPage(nextPage)
                }
                // Selection and downloads are updated before the UI sees the page.
                onSelectedMediaLoaded(images)
                postPageSuccess(page, images)
            }

            override fun onFailure(e: Exception) {
                if (e is GoogleApiException) {
                    // Only authorization errors drop the page, clear its saved entry and close the
                    // picking session; every error is still posted.
                    if (e.isAuthorizationError) {
                        if (page.pageToken != null) {
                            savedState.remove<Any>(STATE_PREFIX + page.pageToken)
                        }
                        removePage(page)
                        googlePhotosSession.closePickingSession(page.sessionId)
                    }
                }
                postPageError(e)
            }

        }))
    }

    private fun onSelectedMediaLoaded(images: List<GalleryImage>) {
        // In REPLACE_PHOTO mode a batch with more than one image is neither selected nor
        // downloaded; zero or one image proceeds.
        if (!(config.mode == GalleryProductMode.REPLACE_PHOTO && images.size > 1)) {
            photosSession.updateSelection(GalleryPictureSource.GOOGLE_PHOTOS, images, true)
            // Resumed before tasks are added so new downloads can start.
            imageDownloader.resume()

            for (image in images) {
                downloadImage(
                    GalleryPictureSource.GOOGLE_PHOTOS,
                    image.imageId,
                    image.downloadImageUrl,
                )
            }
        }
    }

    fun onResume() {
        imageDownloader.resume()
    }

    private fun getGalleryImage(mediaItem: GooglePhotosMediaItem): GalleryImage? {
        // Anything other than PHOTO yields null.
        if (mediaItem.type != GooglePhotosMediaType.PHOTO) return null
        var date: Date? = null
        // Instant needs API 26; below that, or when parsing fails, the date stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!mediaItem.createTime.isNullOrEmpty()) {
               try {
                   val instant = Instant.parse(mediaItem.createTime!!)
                   date = Date(instant.toEpochMilli())

               } catch (e: Exception) {
                   Logger.error(LOG_TAG, "Failed to parse media create date: ${mediaItem.createTime}",e)
               }
            }
        }

        val sourceImage = mediaItem.mediaFile
        // With a preview size of 300 this gives baseUrl + "=w300-h300-c"; the download URL appends
        // "=d" instead.
        val previewUrl = String.format(Locale.ENGLISH, "%s=w%d-h%d-c",
            sourceImage.baseUrl, imagesPreviewSize, imagesPreviewSize)

        val downloadUrl =
            String.format(Locale.ENGLISH, "%s=d", sourceImage.baseUrl)
        val photoWidth = sourceImage.mediaFileMetadata.width
        val photoHeight = sourceImage.mediaFileMetadata.height
        val metadata = GalleryPictureMetadata(date, photoWidth, photoHeight)
        return GalleryImage(
            orientation = 0,
            imageId = mediaItem.id,
            displayImageUrl = previewUrl,
            downloadImageUrl = downloadUrl,
            metadata = metadata
        )
    }


    /**
     * Returns true only on SUCCESS. Otherwise it shows a dialog with request code 405 when the
     * user can resolve the error, or a notification when not, and returns false.
     */
    fun checkGooglePlayServicesAvailable(context: Activity): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(context)
        if (connectionStatusCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
                apiAvailability.showErrorDialogFragment(
                    context,
                    connectionStatusCode,
                    405,
                )
            } else {
                apiAvailability.showErrorNotification(context, connectionStatusCode)
            }
            return false
        }
        return true
    }

    private fun onConnectGoogleAccount(result: LoaderLiveDataResult<GooglePhotosService.GoogleAccountConnection>?) {
        val connection = result?.data
        // The header lambda reads connection.authHeader each time Glide builds headers; a null
        // result or null data resets to DEFAULT.
        previewLoadHeaders = if (connection != null) {
            LazyHeaders.Builder()
                .addHeader("Authorization") { connection.authHeader }
                .build()
        } else {
            Headers.DEFAULT
        }
    }

    private fun downloadImage(source: GalleryPictureSource, imageId: String, url: String) {
        val downloadedFile = ImageDownloader.getDownloadFile(source, imageId)
        // Queues a task only when no file exists on disk and the downloader holds no result for
        // this source and id, so repeat calls do not duplicate work.
        if (!downloadedFile.exists() && downloadedFile.length() <= 0
            && imageDownloader.getResult(source, imageId) == null
        ) {
            val task = ImageDownloader.createImageDownloadTask(googlePhotosService, source, imageId, url)
            imageDownloader.add(task)
        }
    }

    // Drops images that appear more than once across the loaded pages
    override fun createGalleryItemsFromPages(images: List<GalleryImage>): List<GalleryItem> {
        // Keeps the first occurrence in order: ids a, b, a become a, b.
        val imageIds = HashSet<String>()
        val filteredImages = ArrayList<GalleryImage>()
        for (image in images) {
            if (imageIds.add(image.imageId)) {
                filteredImages.add(image)
            }
        }
        return super.createGalleryItemsFromPages(filteredImages)
    }

    /**
     * A page of picker results for one session; authHeader is carried for the request but left out
     * of equals and hashCode, so pages differing only by header count as the same page.
     */
    class GoogleImagesPage(
        val authHeader: String,
        val sessionId: String,
        val pageToken: String? = null,
    ): Parcelable {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true

            other !is GoogleImagesPage -> false

            sessionId != other.sessionId -> false

            pageToken != other.pageToken -> false

            else -> true
        }

        override fun hashCode(): Int {
            var result = sessionId.hashCode()
            result = 31 * result + (pageToken?.hashCode() ?: 0)
            return result
        }

        override fun describeContents(): Int = 0

        /**
         * Write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(authHeader)
            dest.writeString(sessionId)
            dest.writeString(pageToken)
        }

        companion object CREATOR : Parcelable.Creator<GoogleImagesPage> {
            /**
             * authHeader and sessionId are asserted non-null; pageToken may be null.
             */
            override fun createFromParcel(parcel: Parcel) = GoogleImagesPage(
                authHeader = parcel.readString()!!,
                sessionId = parcel.readString()!!,
                pageToken = parcel.readString()
            )

            override fun newArray(size: Int): Array<GoogleImagesPage?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds the view model from a parent GalleryViewModel, reusing its config and sessions, with
     * its own downloader pool and a SavedStateHandle taken from the creation extras.
     */
    class Factory(private val initializer: () -> GalleryViewModel
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T {
            val viewModel = initializer.invoke()
            // Pool size IMAGE_PREDOWNLOAD_POOL_SIZE is 1, so predownloads run one at a time.
            val imageDownloader = viewModel.createImageDownloader(IMAGE_PREDOWNLOAD_POOL_SIZE)
            val savedStateHandle = extras.createSavedStateHandle()
            @Suppress("UNCHECKED_CAST")
            return GalleryGooglePhotosViewModel(
                viewModel.config,
                viewModel.photosSession,
                viewModel.googlePhotosSession,
                imageDownloader,
                savedStateHandle,
            ) as T
        }
    }

    companion object {
        private const val LOG_TAG = "GalleryGooglePhotos"
        private const val STATE_PREFIX = "google_photos_"
        private const val IMAGE_PREDOWNLOAD_POOL_SIZE = 1
    }
}
