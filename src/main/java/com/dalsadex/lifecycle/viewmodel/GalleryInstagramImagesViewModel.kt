/*
 * Loads pages of Instagram media for the paged gallery on a background coroutine and turns each
 * response into gallery images. loadPage calls loadImages, which builds a Retrofit call through
 * createAPICall and runs it synchronously. It then returns the images, or throws an exception
 * built by createError. Each page is named by an Endpoint: a null endpoint fetches the first media
 * page, a CURSOR endpoint fetches the page after that cursor, and a MEDIA endpoint fetches one
 * carousel's children. Each response can queue more endpoints through addNextPage, so carousels
 * and later media pages load as separate pages.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.API_STATUS_CODE_UNAUTHORIZED
import com.dalsadex.App
import com.dalsadex.data.api.facebook.FacebookErrorResult
import com.dalsadex.data.api.facebook.FacebookMedia
import com.dalsadex.data.api.instagram.InstagramPageResult
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.event.InstagramAuthErrorEvent
import com.dalsadex.exception.InstagramAuthorizationException
import com.dalsadex.service.InstagramMediaAPIProvider
import com.dalsadex.service.PropertiesService
import com.dalsadex.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class GalleryInstagramImagesViewModel :
    BaseGalleryPagedImagesViewModel<GalleryInstagramImagesViewModel.Endpoint>() {

    companion object {
        private const val LOG_TAG = "InstagramLoader"
    }

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var instagramMediaApi: InstagramMediaAPIProvider

    @Inject
    lateinit var mapper: ObjectMapper

    override val loaderId = 700
    /**
     * Sent with every request as one comma-separated string, "id,media_type,media_url,timestamp".
     */
    private val fields = arrayOf("id", "media_type", "media_url", "timestamp")
    /**
     * Bound to the main looper, so the auth error event runs on the main thread rather than on the
     * Default dispatcher thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Injection runs at construction, so the lateinit services are set before any page can
        // load.
        App.inject(this)
    }

    fun init(config: GalleryProductConfig) {
        this.config = config
    }

    override fun loadPage(page: Endpoint?) {
        // The Default dispatcher keeps the blocking execute() in loadImages off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val images = loadImages(page)
                postPageSuccess(page, images)
            } catch (t: InstagramAuthorizationException) {
                handler.post(InstagramAuthErrorEvent(t))
                postPageError(t)
            } catch (t: Exception) {
                postPageError(t)
            }
        }
    }

    private fun loadImages(endpoint: Endpoint?): List<GalleryImage> {
        val call = createAPICall(endpoint)
        val response = call.execute()

        // A non-2xx status and an empty body both become a thrown exception, which loadPage
        // reports as a page error.
        if (!response.isSuccessful || response.body() == null) {
            throw createError(response)
        }

        val data = response.body()!!

        // Collect the images
        val images = ArrayList<GalleryImage>()
        for (media in data.data) {
            // Only IMAGE items with a non-empty URL become images, with the URL used for both
            // image strings. A CAROUSEL_ALBUM queues a MEDIA endpoint for its id instead, and any
            // other type is dropped.
            when (media.type) {
                "IMAGE" -> {
                    if (!media.url.isNullOrEmpty()) {
                        val metaData = GalleryPictureMetadata(media.publishDate)
                        images += GalleryImage(0, media.id, media.url!!, media.url!!, metaData)
                    }
                }
                "CAROUSEL_ALBUM" -> {
                    addNextPage(Endpoint(EndpointType.MEDIA, media.id))
                }
            }
        }

        // Set next data for the pagination task. A carousel's children cursor is not a media
        // page cursor, so it is not queued.
        val nextCursor = data.page?.cursor?.after
        // A null or CURSOR endpoint with a non-empty after cursor queues Endpoint(CURSOR, cursor).
        // A missing or empty cursor queues nothing, which ends the paging.
        if (endpoint?.type != EndpointType.MEDIA && !nextCursor.isNullOrEmpty()) {
            addNextPage(Endpoint(EndpointType.CURSOR, nextCursor))
        }

        return images
    }

    private fun createAPICall(
        endpoint: Endpoint?
    ): Call<InstagramPageResult<FacebookMedia>> {
        // A missing token fails before any network call. It throws the same type as a server auth
        // error, so loadPage takes its auth branch.
        val authToken = propertiesService.instagramToken
            ?: throw InstagramAuthorizationException("Authorization required")

        return if (endpoint?.type == EndpointType.MEDIA) {
            instagramMediaApi.getMediaChildrenPage(endpoint.data, authToken, fields.joinToString(","))
        } else {
            instagramMediaApi.getMediaPage(
                authToken,
                fields.joinToString(","),
                if (endpoint?.type == EndpointType.CURSOR) endpoint.data else null
            )
        }
    }

    private fun createError(
        response: Response<InstagramPageResult<FacebookMedia>>
    ): Exception {
        // The error body is read as a Facebook error. A parse failure is only logged, and the
        // method then falls back to the HTTP code and message.
        if (response.errorBody() != null) {
            // Try to get the error information
            val errorBody = response.errorBody()!!
            var errorResult: FacebookErrorResult? = null
            try {
                errorResult = mapper.readValue(
                    errorBody.byteStream(), FacebookErrorResult::class.java
                )
            } catch (t: Exception) {
                Logger.error(LOG_TAG, "Failed to process error response", t)
            }

            if (errorResult != null) {
                // Any OAuthException is mapped to the unauthorized code, whatever its own code, so
                // it becomes InstagramAuthorizationException.
                return if (errorResult.error.type == "OAuthException") {
                    createError(API_STATUS_CODE_UNAUTHORIZED, errorResult.error.message)
                } else {
                    createError(errorResult.error.code, errorResult.error.message)
                }
            }
        }

        return createError(response.code(), response.message())
    }

    private fun createError(code: Int, message: String): Exception {
        // Only the unauthorized code gives InstagramAuthorizationException. Every other code gives
        // IllegalStateException with the message.
        return if (code == API_STATUS_CODE_UNAUTHORIZED) {
            InstagramAuthorizationException(message)
        } else {
            IllegalStateException(message)
        }
    }

    class Endpoint(val type: EndpointType, val data: String) {

        override fun equals(other: Any?): Boolean {
            return other is Endpoint && (other.type == type && other.data == data)
        }

        /**
         * The hash uses only data, which agrees with equals because equal endpoints have equal
         * data. A CURSOR and a MEDIA endpoint with the same data share a hash but stay unequal.
         */
        override fun hashCode(): Int {
            return data.hashCode()
        }
    }

    enum class EndpointType {
        CURSOR,
        MEDIA
    }
}
