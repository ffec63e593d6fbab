package com.altetec.polagram.lifecycle

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.ExponentialBackOff
import com.altetec.polagram.App
import com.altetec.polagram.service.PropertiesService

/**
 * The type Google account credential view model.
 */
class GoogleAccountCredentialViewModel : ViewModel() {

    private var googleCredential: GoogleAccountCredential? = null


    init {
        // The credential is built once per ViewModel with read-only Photos Library scope, starting
        // from the account name stored in PropertiesService.
        googleCredential = GoogleAccountCredential
            .usingOAuth2(App.getInstance(), setOf("https://www.googleapis.com/auth/photoslibrary.readonly"))
            .setBackOff(ExponentialBackOff())
            .setSelectedAccountName(PropertiesService.getInstance().googleAccountName)
    }

    /**
     * Gets account credentials.
     *
     * @return the account credentials
     */
    val accountCredentials: GoogleAccountCredential?
        get() = googleCredential

    /**
     * Set account name as credentials.
     *
     * If account have been changed it sets up [GoogleAccountCredential]
     * and saves account name to the datastore.
     *
     * @param context     the context
     * @param accountName the account name
     */
    fun setSelectedAccountName(context: Context, accountName: String?) {
        // Kotlin's nullable equals treats two nulls as equal, so an unchanged name, including null
        // to null, skips both the save and the credential update.
        if (accountName.equals(googleCredential?.selectedAccountName)) {
            return
        }
        // The name is persisted before the credential is updated, so the stored name and the live
        // credential match when this returns.
        PropertiesService.getInstance(context).setGoogleAccountName(accountName)

        googleCredential?.setSelectedAccountName(accountName)
    }
}
