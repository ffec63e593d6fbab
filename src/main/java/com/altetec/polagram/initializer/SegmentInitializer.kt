/*
 * Builds the Segment analytics client with Batch, Amplitude and Firebase integrations and
 * lifecycle tracking, installs it as the singleton, then identifies the stored user.
 */
package com.altetec.polagram.initializer

import android.content.Context

import com.altetec.polagram.R
import com.altetec.polagram.service.PropertiesService
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.segment.analytics.android.integrations.batch.BatchIntegration
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration

class SegmentInitializer : Initializer {

    override fun onInitialize(context: Context) {
        // An IllegalStateException during the build or the singleton setup is swallowed, so the
        // identification below still runs with whatever singleton Analytics.with returns.
        try {
            val segmentKey = context.getString(R.string.analytics_write_key)
            val logLevel = Analytics.LogLevel.NONE
            val analytics = Analytics.Builder(context, segmentKey)
                .tag(ANALYTICS_TAG)
                .trackApplicationLifecycleEvents() // Records certain application events automatically
                .use(BatchIntegration.getFactory(context))
                .use(AmplitudeIntegration.FACTORY)
                .use(FirebaseIntegration.FACTORY)
                .logLevel(logLevel)
                .build()
            Analytics.setSingletonInstance(analytics)
        } catch (ex: IllegalStateException) {
        }

        val props = PropertiesService.getInstance(context)
        val userId = props.getUserId()
        // Identifies only when a stored user id exists and is non-empty.
        if(!userId.isNullOrEmpty()){
            Analytics.with(context).identify(userId)
        }
    }

    companion object {
        const val ANALYTICS_TAG = "primary"
    }

}
