/*
 * Starts the Adjust SDK when the application is created: it reads the OAID first, builds a config
 * from the app token and environment string resources, routes attribution changes to
 * AnalyticsEventHelper and logs at WARN.
 */
package com.dalsadex.initializer

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.dalsadex.App
import com.dalsadex.tracking.AnalyticTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class AdjustInitializer(private val defaultTrackerId: String?) : AnalyticTracker {

    override fun onApplicationCreate(app: App) {
        // Read oaid before initializing SDK
        AdjustOaid.readOaid(app)

        val yourAppToken = app.getString(R.string.adjust_app_token)
        val environment = app.getString(R.string.adjust_environment)
        val config = AdjustConfig(app, yourAppToken, environment).apply {
            setOnAttributionChangedListener { AnalyticsEventHelper.onAdjustAttributionChanged(it) }
            // A null or empty id leaves the default tracker unset.
            if (!defaultTrackerId.isNullOrEmpty()) {
                setDefaultTracker(defaultTrackerId)
            }
            setLogLevel(LogLevel.WARN)
        }

        Adjust.initSdk(config)
    }

}
