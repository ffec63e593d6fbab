/*
 * Declares callbacks for app creation, for configuring an OkHttp client builder, and for an
 * activity's options menu.
 */
package com.dalsadex.util

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import com.dalsadex.App
import okhttp3.OkHttpClient

interface DevToolsHandler {

    fun onAppCreate(app: App)

    fun onCreateApiProvider(client: OkHttpClient.Builder)

    fun onCreateOptionsMenu(activity: Activity, menu: Menu): Boolean

    fun onOptionsItemSelected(activity: Activity, item: MenuItem): Boolean
}
