/*
 * Loads the Instagram images for the token kept by PropertiesService, page by page, through
 * SimpleLoaderLiveData and a queue of endpoints. A load with no endpoint fetches the first media
 * page. Each result queues carousel albums as MEDIA endpoints and the next page cursor as a CURSOR
 * endpoint. createArguments hands the head of the queue to loadInBackground, which appends the
 * images, removes the endpoint it served and restarts while observers are active. reset empties
 * the queue so the next load starts over.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.ObjectMapper
import com.altetec.polagram.domain.GalleryImageInfo
import com.altetec.polagram.domain.facebook.ErrorResult
import com.altetec.polagram.domain.facebook.Media
import com.altetec.polagram.domain.facebook.PageResult
import com.altetec.polagram.exception.InstagramAuthorizationException
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.Logger
import retrofit2.Call
import retrofit2.Response
import java.util.Collections

class InstagramImagesLiveData : SimpleLoaderLiveData<List<GalleryImageInfo>>() {
    /**
     * One pending request: either a page cursor or a media id whose album children are to be
     * fetched. It is parcelled so it can travel in the loader's argument Bundle.
     */
    class Endpoint(val type: EndpointType, val data: String) : Parcelable {
        override fun equals(other: Any?): Boolean {
            return other is Endpoint && other.type == type && other.data == data
        }

        override fun hashCode(): Int {
            // Hashing only data stays consistent with equals, since equal endpoints always share
            // data.
            return data.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
            dest.writeString(data)
        }

        companion object CREATOR : Parcelable.Creator<Endpoint> {
            override fun createFromParcel(source: Parcel): Endpoint {
                return Endpoint(EndpointType.valueOf(source.readString()!!), source.readString()!!)
            }

            override fun newArray(size: Int): Array<Endpoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class EndpointType {
        CURSOR, MEDIA
    }

    override val id: Int
        get() = 700

    /**
     * Single calls on this synchronized list are atomic, but reading its head is a compound step,
     * so createArguments still locks the list itself.
     */
    private val endpoints: MutableList<Endpoint> = Collections.synchronizedList(ArrayList())

    private val token: String?
        get() = PropertiesService.getInstance().instagramToken

    fun reset() {
        endpoints.clear()
        postValue(null)
    }

    override fun canLoad(): Boolean {
        val token = token
        return !(token == null || token.isEmpty()) && super.canLoad()
    }

    override fun hasMoreLoads(): Boolean {
        return endpoints.isNotEmpty()
    }

    override fun createArguments(): Bundle? {
        val arguments = Bundle()
        // When the queue is empty the endpoint is null, which makes loadInBackground request the
        // first page.
        arguments.putParcelable(ARGUMENT_ENDPOINT, synchronized(endpoints) { endpoints.firstOrNull() })
        arguments.putString(ARGUMENT_TOKEN, token)
        return arguments
    }

    @Throws(Exception::class)
    override fun loadInBackground(args: Bundle) {
        val token = args.getString(ARGUMENT_TOKEN)
        if (token == null || token.isEmpty()) {
            throw InstagramAuthorizationException("Authorization required")
        }
        val endpoint: Endpoint? = args.getParcelable(ARGUMENT_ENDPOINT)
        val call = createAPICall(endpoint, token)
        val response = call.execute()
        if (!response.isSuccessful || response.body() == null) {
            throw createError(response)
        }
        val allData: MutableList<GalleryImageInfo> = ArrayList()
        // Earlier images are kept only for follow-up loads; a load with no endpoint replaces the
        // list.
        if (endpoint != null && value != null) {
            allData.addAll(value!!)
        }
        val body = response.body()!!
        for (item in body.data) {
            // Items with no media type are skipped, and any type other than IMAGE or
            // CAROUSEL_ALBUM is dropped.
            val mediaType = item.type ?: continue
            when (mediaType) {
                "IMAGE" -> allData.add(
                    GalleryImageInfo(
                        0,
                        item.id,
                        item.url,
                        item.url,
                        item.publishDate,
                        false,
                        false
                    )
                )
                "CAROUSEL_ALBUM" -> endpoints.add(
                    Endpoint(
                        EndpointType.MEDIA,
                        item.id
                    )
                )
            }
        }

        val after = body.page?.cursor?.after
        // A MEDIA load never queues its cursor. For example, after the first page the queue may be
        // [MEDIA a, CURSOR c]; the next load fetches album a's children, removes a, and then
        // continues with c.
        if (endpoint?.type != EndpointType.MEDIA && !after.isNullOrEmpty()) {
            endpoints.add(Endpoint(EndpointType.CURSOR, after))
        }

        postValue(allData)
        if (endpoint != null) {
            // Removing the served head makes the next createArguments read the entry queued after
            // it.
            endpoints.remove(endpoint)
        }
        val observers = hasActiveObservers()
        if (observers && endpoints.isNotEmpty()) {
            startLoader(createArguments())
        }
    }

    private fun createAPICall(endpoint: Endpoint?, token: String?): Call<PageResult<Media>> {
        return if (endpoint != null && endpoint.type == EndpointType.MEDIA) {
            APIService.getInstance().instagramMediaApi.getMediaChildrenPage(
                endpoint.data, token, fields
            )
        } else {
            val after = if (endpoint != null && endpoint.type == EndpointType.CURSOR) {
                endpoint.data
            } else {
                null
            }
            APIService.getInstance().instagramMediaApi.getMediaPage(
                token, fields, after
            )
        }
    }

    /**
     * The JSON error body is read with Jackson. An OAuthException type becomes 401, and so an
     * InstagramAuthorizationException; other parsed errors keep their own code. An absent or
     * unreadable body falls back to the HTTP status code and message.
     */
    private fun createError(response: Response<PageResult<Media>>): Exception {
        if (response.errorBody() != null) {
            var error: ErrorResult? = null
            try {
                val mapper = ObjectMapper()
                error = mapper.readValue(
                    response.errorBody()!!.byteStream(),
                    ErrorResult::class.java
                )
            } catch (ex: Exception) {
                Logger.error(LOG_TAG, "Failed to process error response", ex)
            }
            if (error != null) {
                if (error.error.type == "OAuthException") {
                    return createError(401, error.error.message)
                }
                return createError(error.error.code, error.error.message)
            }
        }
        return createError(response.code(), response.message())
    }

    /**
     * Only 401 gives InstagramAuthorizationException; any other code, such as 400 or 500, gives
     * IllegalStateException.
     */
    private fun createError(code: Int, message: String?): Exception {
        return when (code) {
            401 -> InstagramAuthorizationException(message)
            else -> IllegalStateException(message)
        }
    }

    companion object {
        private const val LOG_TAG = "InstagramLoader"
        private const val ARGUMENT_ENDPOINT = "Endpoint"
        private const val ARGUMENT_TOKEN = "Token"
        /**
         * Sent with every request as "id,media_type,media_url,timestamp".
         */
        private val fields = arrayOf("id", "media_type", "media_url", "timestamp").joinToString(",")
    }
}
