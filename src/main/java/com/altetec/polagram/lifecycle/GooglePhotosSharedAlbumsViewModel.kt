/*
 * Builds a read-only Google Photos credential for the account name saved in PropertiesService and
 * hands it to a GooglePhotosSharedAlbumsLiveData, which the UI observes for the shared albums
 * list.
 */
package com.altetec.polagram.lifecycle

import androidx.lifecycle.ViewModel

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.ExponentialBackOff
import com.altetec.polagram.App
import com.altetec.polagram.service.PropertiesService

/**
 * View model to fetch all shared albums from the Google Photos Library API.
 */
class GooglePhotosSharedAlbumsViewModel : ViewModel() {
    val sharedAlbums: GooglePhotosSharedAlbumsLiveData

    init {
        val credential = GoogleAccountCredential
            .usingOAuth2(App.getInstance(), setOf("https://www.googleapis.com/auth/photoslibrary.readonly"))
            .setBackOff(ExponentialBackOff())
            .setSelectedAccountName(PropertiesService.getInstance().googleAccountName)

        // The credential is made once, so a new account name is picked up only by a new view
        // model.
        sharedAlbums = GooglePhotosSharedAlbumsLiveData(credential)
    }
}
