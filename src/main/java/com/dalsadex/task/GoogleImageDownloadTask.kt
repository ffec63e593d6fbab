/*
 * Downloads an image over HTTP in the same way as its parent, but adds an Authorization header
 * from the Google account connection to the request.
 */
package com.dalsadex.task

import com.google.android.gms.auth.GoogleAuthException
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.service.GooglePhotosService
import okhttp3.Request

class GoogleImageDownloadTask(
    private val accountConnection: GooglePhotosService.GoogleAccountConnection?,
    source: GalleryPictureSource,
    imageId: String,
    sourceUrl: String
) : ImageDownloadTask(source, imageId, sourceUrl) {

    /**
     * With no connection, no request is built: GoogleAuthException is thrown, so start fails
     * before any network call or file write.
     */
    override fun createRequest(): Request.Builder {
        return accountConnection
            ?.let { super.createRequest().header("Authorization", it.obtainAuthHeader()) }
            ?: throw GoogleAuthException()
    }

}
