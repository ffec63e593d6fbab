/*
 * Keeps Dropbox login state as an access token in PropertiesService and shares one lazily built
 * DbxClientV2. `refreshState` stores a token after authentication. `launchWithClient` builds the
 * client on first use from the stored token. `logOut` clears both the token and the client, so the
 * next use builds a new client.
 */
package com.dalsadex.service

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.OkHttp3Requestor
import com.dropbox.core.v2.DbxClientV2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object DropboxService {

    private val propertiesService = PropertiesService.INSTANCE

    /**
     * Read and written only under `synchronized(this)`.
     */
    private var client: DbxClientV2? = null

    fun refreshState() {
        // A null result leaves any stored token unchanged.
        var token = Auth.getOAuth2Token()
        if (token != null) {
            propertiesService.setDropboxAccessToken(token)
        }
    }

    fun isLogged (): Boolean {
        return !propertiesService.getDropboxAccessToken().isNullOrEmpty()
    }

    fun logOut () {
        propertiesService.setDropboxAccessToken(null)
        synchronized (this) {
            client = null
        }
    }

    /**
     * Only the client lookup runs under the lock; `block` runs outside it. A `logOut` during
     * `block` does not stop it, and it keeps using the old client.
     */
    fun <R> launchWithClient (block: (client: DbxClientV2) -> R): R {
        val currentClient = synchronized (this) {
            if (client == null) {
                client = createClient ()
            }
            client?:throw IllegalStateException()
        }
        return block.invoke (currentClient)
    }

    /**
     * Timeouts are the Dropbox SDK defaults, applied to an OkHttp client.
     */
    private fun createClient (): DbxClientV2 {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(HttpRequestor.DEFAULT_CONNECT_TIMEOUT_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(HttpRequestor.DEFAULT_READ_TIMEOUT_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(HttpRequestor.DEFAULT_READ_TIMEOUT_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val requestConfig = DbxRequestConfig.newBuilder("dalsadex")
            .withHttpRequestor(OkHttp3Requestor(httpClient))
            .build()
        return DbxClientV2(requestConfig, propertiesService.getDropboxAccessToken())
    }
}
