/*
 * Loads the Google Photos albums shared with the user on a background loader and posts them as a
 * list. Each load calls getClient, which reads a fresh access token from the
 * GoogleAccountCredential, builds a new PhotosLibraryClient and closes the one before it.
 * listSharedAlbums then pages through the shared albums, skips those with empty titles and posts
 * the result once.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import android.util.Log

import com.google.android.gms.auth.GoogleAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.api.gax.rpc.ApiException
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.photos.library.v1.PhotosLibraryClient
import com.google.photos.library.v1.PhotosLibrarySettings
import com.altetec.polagram.domain.GooglePhotosAlbum
import com.altetec.polagram.util.Logger

import java.io.IOException

/**
 * Fetches all shared Google Photos Library albums
 */
class GooglePhotosSharedAlbumsLiveData(private val credential: GoogleAccountCredential) : SimpleLoaderLiveData<List<GooglePhotosAlbum?>?>() {
    /**
     * Kept only so that the next getClient call can close it; isInitialized guards the first call.
     */
    private lateinit var client :PhotosLibraryClient

    /**
     * Get photo library client
     *
     * @return the client
     * @throws IOException
     * @throws GoogleAuthException
     */
    @Synchronized
    @Throws(IOException::class, GoogleAuthException::class)
    fun getClient(): PhotosLibraryClient {
        // Reading the token can block and throw GoogleAuthException or IOException, which
        // propagate out of loadInBackground.
        val googleCredential: GoogleCredentials = GoogleCredentials(AccessToken(credential.token, null))
        val settings = PhotosLibrarySettings.newBuilder()
                .setCredentialsProvider(
                        FixedCredentialsProvider.create(googleCredential))
                .build()
        // Each call closes the previous client and stores a new one with a fresh token.
        if (::client.isInitialized) client.close()
        return PhotosLibraryClient.initialize(settings).also { client = it }
    }

    @Throws(GoogleAuthException::class, IOException::class)
    override fun loadInBackground(args: Bundle) {
        // The args bundle is not read.
        listSharedAlbums(getClient())
    }

    override fun getId(): Int {
        return 1521
    }

    /**
     * List shared albums.
     *
     * @param client the client
     */
    private fun listSharedAlbums(client: PhotosLibraryClient) {
        val albums: ArrayList<GooglePhotosAlbum> = ArrayList()
        try {
            val response = client.listSharedAlbums()
            // Pages load as the loop advances, so a failure on a later page still posts the albums
            // already collected.
            for (album in response.iterateAll()) {
                // Albums with empty titles are left out of the list.
                if (album.title.isNotEmpty()) {
                    val id = album.id
                    val title = album.title
                    val productUrl = album.productUrl
                    val coverPhotoUrl = album.coverPhotoBaseUrl
                    val mediaItemsCount = album.mediaItemsCount
                    val hasShareInfo = album.hasShareInfo()
                    Log.d("shared album", "$id, $title, $hasShareInfo, $productUrl, $coverPhotoUrl, $hasShareInfo")
                    albums.add(GooglePhotosAlbum(id, title, coverPhotoUrl, mediaItemsCount))
                }
            }
        } catch (e: ApiException) {
            Logger.error(LOG_TAG, "Failed to get the albums list", e)
        }
        // Only non-null albums are posted, and an empty list when none were kept.
        postValue(albums)
    }

    companion object {
        const val LOG_TAG = "GooglePhotosSharedAlbumsLiveData"
    }
}
