/*
 * Builds the Segment analytics singleton at application start with a tag and lifecycle tracking,
 * forwarding events to the Batch, Amplitude, Firebase and Appboy integrations with library logging
 * off, then identifies the stored user.
 */
package com.dalsadex.initializer

import com.dalsadex.App
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.AnalyticTracker
import com.dalsadex.ui.R
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.segment.analytics.android.integrations.appboy.AppboyIntegration
import com.segment.analytics.android.integrations.batch.BatchIntegration
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration

class SegmentInitializer(private val propertiesService: PropertiesService): AnalyticTracker {

    override fun onApplicationCreate(context: App) {
        // Any exception from building or registering the singleton is swallowed, so application
        // start carries on without failing here.
        try {
            val analyticsConfigurationBuilder = Analytics.Builder(context, context.getString(R.string.segment_key))
                .apply {
                    tag(ANALYTICS_TAG)
                    trackApplicationLifecycleEvents()

                    use(BatchIntegration.getFactory(context))
                    use(AmplitudeIntegration.FACTORY)
                    use(FirebaseIntegration.FACTORY)
                    use(AppboyIntegration.FACTORY)

                    logLevel(Analytics.LogLevel.NONE)
                }

            Analytics.setSingletonInstance(analyticsConfigurationBuilder.build())
        } catch (exception: Exception) {}

        // Identify only runs for a non-null, non-empty stored user id.
        propertiesService.userId?.takeIf { it.isNotEmpty() }?.let { userId ->
            Analytics.with(context).identify(userId)
        }
    }

    companion object {
        /**
         * Tag given to the builder to name this analytics instance.
         */
        const val ANALYTICS_TAG = "primary"
    }
}
