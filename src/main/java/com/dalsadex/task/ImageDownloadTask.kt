/*
 * Downloads an image with a blocking OkHttp call to sourceUrl and copies the response body into
 * the target file. Subclasses change only the request, by overriding createRequest.
 */
package com.dalsadex.task

import androidx.annotation.WorkerThread
import com.dalsadex.data.domain.GalleryPictureSource
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

open class ImageDownloadTask(
    source: GalleryPictureSource,
    imageId: String,
    private val sourceUrl: String
) : BaseImageDownloadTask(source, imageId) {

    /**
     * Each task creates its own OkHttpClient.
     */
    val client = OkHttpClient()

    override fun start(file: File) {
        val request = createRequest().build()
        client.newCall(request)
            .execute()
            .let { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status throws here, before the target file is opened, so an
                    // existing file is left unchanged. The response is closed first.
                    val exceptionMessage = "Download[${response.code}]: ${response.message}"
                    response.close()
                    throw Exception(exceptionMessage)
                }
                // A null body gives a null stream, so nothing is copied and the file, already
                // opened for writing, is left empty.
                response.body?.byteStream()
            }
            .use { inputStream ->
                file.outputStream().use { fileOutputStream ->
                    inputStream?.copyTo(fileOutputStream)
                }
            }
    }

    /**
     * Called once per start, on the worker thread, before the call is executed.
     */
    @WorkerThread
    open fun createRequest(): Request.Builder {
        return Request.Builder()
            .url(sourceUrl)
    }

}
