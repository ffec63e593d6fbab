/*
 * Builds a read-only Google Photos credential for the stored account name and wraps it in a
 * GooglePhotosAlbumsLiveData that the UI observes. The credential is created once per view model.
 */
package com.altetec.polagram.lifecycle

import androidx.lifecycle.ViewModel

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.ExponentialBackOff
import com.altetec.polagram.App
import com.altetec.polagram.service.PropertiesService

/**
 * With the default empty title, the "all" entry is listed with an empty title.
 */
class GooglePhotosAlbumsViewModel(allPhotosTitle: String = "") : ViewModel() {
    val albums: GooglePhotosAlbumsLiveData

    init {
        val googleCredential = GoogleAccountCredential
            .usingOAuth2(App.getInstance(), setOf("https://www.googleapis.com/auth/photoslibrary.readonly"))
            .setBackOff(ExponentialBackOff())
            .setSelectedAccountName(PropertiesService.getInstance().googleAccountName)

        albums = GooglePhotosAlbumsLiveData(googleCredential, allPhotosTitle)
    }
}
