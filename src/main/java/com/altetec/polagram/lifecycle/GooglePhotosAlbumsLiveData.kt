/*
 * Loads the signed-in user's Google Photos albums on a background loader and posts them as a list,
 * with an "all photos" entry first when the library has any media item. loadInBackground asks
 * getClient for a new PhotosLibraryClient, built from an access token read from the shared
 * GoogleAccountCredential. listAlbums then fills the list, first through addAllPhotosAlbum and
 * then from the paged album listing, and posts it once at the end.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle

import com.google.android.gms.auth.GoogleAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.api.gax.rpc.ApiException
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.photos.library.v1.PhotosLibraryClient
import com.google.photos.library.v1.PhotosLibrarySettings
import com.google.photos.library.v1.internal.InternalPhotosLibraryClient
import com.google.photos.library.v1.proto.ListMediaItemsRequest
import com.altetec.polagram.domain.GooglePhotosAlbum
import com.altetec.polagram.util.Logger

import java.io.IOException

class GooglePhotosAlbumsLiveData(private val credential: GoogleAccountCredential, private val allPhotosTitle: String) : SimpleLoaderLiveData<List<GooglePhotosAlbum>>() {

    /**
     * Holds the most recent client so that the next getClient call can close it; it stays null
     * until the first call.
     */
    private var client: PhotosLibraryClient? = null

    @Throws(IOException::class, GoogleAuthException::class)
    @Synchronized
    fun getClient(): PhotosLibraryClient {
        // The token is read from the credential each time, which can block and throw
        // GoogleAuthException or IOException; no expiry is given for it.
        val googleCredential = GoogleCredentials(AccessToken(credential.token, null))

        val settings = PhotosLibrarySettings.newBuilder()
            .setCredentialsProvider(FixedCredentialsProvider.create(googleCredential))
            .build()
        // The new client is built before the old one is closed, and @Synchronized keeps two calls
        // from closing the same client.
        return PhotosLibraryClient.initialize(settings).also { client?.close(); client = it }
    }

    @Throws(GoogleAuthException::class, IOException::class)
    override fun loadInBackground(args: Bundle) {
        // The args bundle is not read; every load lists everything again.
        listAlbums(getClient())
    }

    override fun getId(): Int {
        return 1521
    }

    /**
     * List albums.
     *
     * @param client the client
     */
    private fun listAlbums(client: PhotosLibraryClient) {
        val albums: ArrayList<GooglePhotosAlbum> = ArrayList()

        // This call runs before the try block, so an ApiException from listMediaItems leaves
        // listAlbums uncaught and nothing is posted.
        addAllPhotosAlbum(client, albums)

        try {

            val response = client.listAlbums()

            // iterateAll fetches further pages as the loop goes; if a later page fails, the albums
            // read so far are still posted, so two albums read before the failure give three
            // entries with the "all" entry.
            for (album in response.iterateAll()) {
                val id = album.id
                val title = album.title
                val productUrl = album.productUrl
                val coverPhotoUrl = album.coverPhotoBaseUrl
                val coverPhotoMediaId = album.coverPhotoMediaItemId
                val isWriteable = album.isWriteable
                val mediaItemsCount = album.mediaItemsCount

                Logger.debug(LOG_TAG, "Album: $id, $title, $productUrl, $coverPhotoUrl")

                albums.add(GooglePhotosAlbum(id, title, coverPhotoUrl, mediaItemsCount))
            }
        } catch (e: ApiException) {
            Logger.error(LOG_TAG, "Failed to get the albums list", e)
        }

        // postValue hands the list over from the background thread; an empty list is posted when
        // nothing was found.
        postValue(albums)
    }

    private fun addAllPhotosAlbum(client: PhotosLibraryClient, albums: ArrayList<GooglePhotosAlbum>) {
        val listRequest: ListMediaItemsRequest.Builder =
            ListMediaItemsRequest.newBuilder()
        // One item is enough because only its base URL is needed for the cover.
        listRequest.setPageSize(1)

        val listMediaResponse = client.listMediaItems(listRequest.build())

        // The first media item of a one-item page serves as the cover of the "all photos" album.
        if ((listMediaResponse.page as InternalPhotosLibraryClient.ListMediaItemsPage).response.mediaItemsCount > 0) {
            val coverPhotoUrl = (listMediaResponse.page as InternalPhotosLibraryClient.ListMediaItemsPage).response.getMediaItems(0).baseUrl

            // Passes 0 as the item count, since a one-item page gives no library total.
            albums.add(GooglePhotosAlbum("all", allPhotosTitle, coverPhotoUrl, 0))
        }
    }

    companion object {
        const val LOG_TAG = "GooglePhotosAlbumsLiveData"
    }
}
