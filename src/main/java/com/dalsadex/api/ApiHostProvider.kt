/*
 * Resolves the API, auth and kiosk base URLs, using the PropertiesService value whenever it is
 * non-null and the matching string resource otherwise.
 */
package com.dalsadex.api

import android.content.Context

import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R

class ApiHostProvider(

        private val context: Context,

        private val propertiesService: PropertiesService

) {

    fun getUrl(): String {
        return propertiesService.apiUrl ?: context.getString(R.string.webservice_url)
    }

    fun getAuthUrl(): String {
        return propertiesService.apiAuthUrl ?: context.getString(R.string.webservice_auth_url)
    }

    fun getKioskUrl(): String {
        return propertiesService.apiKioskUrl ?: context.getString(R.string.webservice_kiosk_url)
    }
}
