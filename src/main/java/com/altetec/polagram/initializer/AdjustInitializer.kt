/*
 * Configures and starts the Adjust SDK from the app token and environment string resources,
 * forwarding each attribution change to AnalyticsEventHelper and logging at warning level.
 */
package com.altetec.polagram.initializer

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.altetec.polagram.R
import com.altetec.polagram.util.AnalyticsEventHelper

class AdjustInitializer : Initializer {
    override fun onInitialize(context: Context) {
        AdjustOaid.readOaid(context)
        val config = AdjustConfig(context, context.getString(R.string.adjust_app_token), context.getString(R.string.adjust_environment))
        config.setOnAttributionChangedListener {
            AnalyticsEventHelper.onAdjustAttributionChanged(it)
        }
        val adTracker = "".takeIf { it.length > 0 }
        adTracker?.let{
            config.setDefaultTracker(it)
        }
        config.setLogLevel(LogLevel.WARN)
        // All settings are applied to the config before it is handed to onCreate.
        Adjust.onCreate(config)
    }
}
