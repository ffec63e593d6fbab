/*
 * Loads the photos of one Facebook album page by page through the Graph API for the shared paged
 * gallery model. The page key is the Graph "after" cursor: a null key asks for the first page, and
 * each response that returns a further cursor registers it as the next page. init must be called
 * before the first page loads, because the album path and config are read there. For each photo,
 * two sizes are chosen: one close to a preview area, which is smaller on mobile data, and one
 * close to the configured optimal resolution.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.os.bundleOf
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.util.ImageUtil
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

class GalleryFacebookImagesViewModel : BaseGalleryPagedImagesViewModel<String>() {

    private lateinit var albumPath: String
    override val loaderId = 710
    /**
     * The pattern parses the offset form of created_time values, such as +0000; a value that fails
     * to parse leaves the photo's date null.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
    private val connectivityManager =
        App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun init(config: GalleryProductConfig, albumPath: String) {
        this.config = config
        this.albumPath = albumPath
    }

    override fun loadPage(pageKey: String?) {
        val params = bundleOf(
            "fields" to "id,images,created_time"
        ).apply {
            if (pageKey != null) {
                putString("after", pageKey)
            }
        }
        // The request runs asynchronously, and the callback routes both success and error into
        // this model's page results.
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            albumPath,
            params,
            HttpMethod.GET,
            GraphRequest.Callback {
                onImagesLoadResponse(it)
            }
        ).executeAsync()
    }

    private fun onImagesLoadResponse(response: GraphResponse) {
        if (response.error == null) {
            try {
                // The cursor is read back from the request's own parameters, so the result is tied
                // to the page that was asked for, with null for the first page.
                val pageKey = response.request.parameters.getString("after")
                val json = response.jsonObject!!
                onImagesLoadSuccess(pageKey, json)
            } catch (e: Exception) {
                postPageError(e)
            }
        } else {
            onImagesLoadError(response.error!!)
        }
    }

    private fun onImagesLoadError(e: FacebookRequestError) {
        postPageError(
            if (e.errorUserMessage.isNullOrEmpty()) {
                // When Facebook sends no user-facing message, the underlying exception is reported
                // instead.
                e.exception!!
            } else {
                Exception(e.errorUserMessage)
            }
        )
    }

    private fun onImagesLoadSuccess(currentPageKey: String?, json: JSONObject) {
        val data = parseImages(json)
        val nextPageKey = parseNextPageKey(json)

        // The next page is registered before the current page is posted, and a missing or empty
        // cursor means the album has no more pages.
        if (!nextPageKey.isNullOrEmpty()) {
            addNextPage(nextPageKey) //next page exists
        }

        postPageSuccess(currentPageKey, data)
    }

    private fun parseNextPageKey(json: JSONObject): String? {
        return json.optJSONObject("paging")?.optJSONObject("cursors")?.optString("after")
    }

    private fun parseImages(json: JSONObject): List<GalleryImage> {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isMobileConn: Boolean = activeNetwork?.type == ConnectivityManager.TYPE_MOBILE

        // Targets are areas in pixels, not edge lengths: an optimal resolution of 2000 gives a
        // target of 4,000,000.
        val maxSquarePixel = config
            .variantConfig
            .imageSelectionConfig
            .imagesOptimalResolutionPx
            .let { it * it }

        var defaultPreviewSquarePixel = ImageUtil.getGalleryImagePreviewSize(App.instance)
        defaultPreviewSquarePixel *= defaultPreviewSquarePixel

        // On mobile data the preview target is capped at 90,000 pixels; for example, a preview
        // size of 400 (160,000) drops to 90,000, while 250 (62,500) stays the same.
        if (isMobileConn) { //mobile data
            defaultPreviewSquarePixel = min(300 * 300, defaultPreviewSquarePixel)
        }

        val items = ArrayList<GalleryImage>()
        val rawItems = json.getJSONArray("data")
        for (i in 0 until rawItems.length()) {
            val rawItem = rawItems.getJSONObject(i)

            val images = rawItem.optJSONArray("images")
            // Photos with no image variants are skipped, which also guarantees that
            // selectBestMatchImage gets a non-empty array.
            if (images == null || images.length() == 0) {
                continue
            }

            val id = rawItem.getString("id")
            val creationDate: Date? = try {
                dateFormat.parse(rawItem.getString("created_time"))
            } catch (e: Exception) {
                null
            }

            val previewImage = selectBestMatchImage(images, defaultPreviewSquarePixel)
            val previewUri = previewImage.getString("source")

            val originalSource = selectBestMatchImage(images, maxSquarePixel)
            val originalUri = originalSource.getString("source")

            items += GalleryImage(
                0,
                imageId = id,
                displayImageUrl = previewUri,
                downloadImageUrl = originalUri,
                metadata = GalleryPictureMetadata(
                    date = creationDate,
                    width = originalSource.optInt("width", 0),
                    height = originalSource.optInt("height", 0)
                )
            )
        }

        return items
    }

    @Suppress("IfThenToElvis")
    private fun selectBestMatchImage(images: JSONArray, targetSquarePixel: Int): JSONObject {
        var minDelta = Int.MAX_VALUE
        var bestSuitableImage: JSONObject? = null

        for (j in 0 until images.length()) {
            val image = images.getJSONObject(j)
            val widthLocal = image.optInt("width", 0)
            val heightLocal = image.optInt("height", 0)

            val squarePixelLocal = widthLocal * heightLocal
            val currentDelta = abs(targetSquarePixel - squarePixelLocal)
            if (currentDelta < minDelta) {
                minDelta = currentDelta
                bestSuitableImage = image
            }
        }

        return bestSuitableImage!!
    }
}
