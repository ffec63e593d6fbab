/*
 * Creates a GooglePhotosImagesLiveData from a read-only Google Photos credential for the account
 * name saved in PropertiesService. The credential is built once, when the view model is created.
 */
package com.altetec.polagram.lifecycle

import androidx.lifecycle.ViewModel

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.ExponentialBackOff
import com.altetec.polagram.App
import com.altetec.polagram.service.PropertiesService

class GooglePhotosImagesViewModel() : ViewModel() {
    val images = GooglePhotosImagesLiveData(GoogleAccountCredential
        .usingOAuth2(App.getInstance(), setOf("https://www.googleapis.com/auth/photoslibrary.readonly"))
        .setBackOff(ExponentialBackOff())
        .setSelectedAccountName(PropertiesService.getInstance().googleAccountName)
    )
}
