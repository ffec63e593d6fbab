/*
 * Builds the app's shared services for Dagger: error tracking, analytics initializers, the Segment
 * client, the API factory and the ordered cart provider set. Both the Adjust initializer and the
 * Batch initializer read named values that DalsadexConfigModule provides, so a qualifier name must
 * match on both sides. The Segment client is set up, given its destinations and has the user
 * identified before any caller receives it. No method here carries a scope annotation, so within
 * this module each injection runs its provider again and gets a new object.
 */
package com.dalsadex.injection

import android.app.Application
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.COMPONENT_ADJUST_DEFAULT_TRACKER
import com.dalsadex.COMPONENT_PUSH_NOTIFICATION_ICON
import com.dalsadex.api.ApiFactory
import com.dalsadex.api.ApiHostProvider
import com.dalsadex.api.AppApiFactory
import com.dalsadex.cart.CartProvider
import com.dalsadex.cart.KioskCartProvider
import com.dalsadex.cart.RegularCartProvider
import com.dalsadex.initializer.AdjustInitializer
import com.dalsadex.initializer.BatchInitializer
import com.dalsadex.initializer.SegmentInitializer
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.AnalyticTracker
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.DevToolsHandler
import com.dalsadex.util.RecordCrashlytics
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.destinations.amplitude.AmplitudeSession
import com.segment.analytics.kotlin.destinations.braze.BrazeDestination
import com.segment.analytics.kotlin.destinations.firebase.FirebaseDestination
import dagger.Module
import dagger.Provides
import java.util.Optional
import javax.inject.Named
import kotlin.jvm.optionals.getOrNull

@Module
object ConfigModule {

    /**
     * Each request creates a new RecordCrashlytics, because the method has no scope annotation.
     */
    @Provides
    fun provideErrorTracker(): ErrorTracker = RecordCrashlytics()

    /**
     * The token is matched by the COMPONENT_ADJUST_DEFAULT_TRACKER qualifier, so this name must
     * equal the one on the String provider exactly.
     */
    @Provides
    fun provideAdjustAnalyticTracker(@Named(COMPONENT_ADJUST_DEFAULT_TRACKER) token: String): AdjustInitializer = AdjustInitializer(token)

    @Provides
    fun provideSegmentAnalyticTracker(propertiesService: PropertiesService): SegmentInitializer = SegmentInitializer(propertiesService)

    @Provides
    fun provideBatchAnalyticTracker(propertiesService: PropertiesService, @Named(COMPONENT_PUSH_NOTIFICATION_ICON) pushNotificationIconId: Int): BatchInitializer =
        BatchInitializer(propertiesService, pushNotificationIconId)

    /**
     * Each call builds a new Analytics client and identifies the user again, so how often this
     * runs depends on how many places inject Analytics.
     */
    @Provides
    fun provideSegmentAnalytics(application: Application, propertiesService: PropertiesService, pricesService: PricesService): Analytics {
        // The write key comes from the UI module's string resources, not from code.
        val segmentKey = application.getString(R.string.segment_key)
        val analytics = Analytics(segmentKey, application) {
            apiHost = "events.eu1.segmentapis.com/v1"
            collectDeviceId = true
            trackApplicationLifecycleEvents = true
            trackDeepLinks = true

            // With flushAt set to 3, events are sent in batches once three are queued.
            flushAt = 3
            flushInterval = 0
        }
        // Destinations are added only after the client is built, and before the user is identified
        // below.
        analytics.add(AmplitudeSession())
        analytics.add(FirebaseDestination(application))
        analytics.add(BrazeDestination(application))
        // Identification runs during provision, so the returned client already carries the user's
        // identity.
        AnalyticsEventHelper.identifyUserOnSegment(propertiesService, analytics, pricesService)
        return analytics
    }

    /**
     * The set has one member, the Adjust initializer. linkedSetOf keeps insertion order if more
     * members are added.
     */
    @Provides
    @Named(Injectors.Named.TRACKERS)
    fun provideTrackers(adjustAnalyticTracker: AdjustInitializer): Set<AnalyticTracker> {
        return linkedSetOf(adjustAnalyticTracker)
    }

    @Provides
    fun provideApiFactory(apiHostProvider: ApiHostProvider, devToolsHandler: Optional<DevToolsHandler>, objectMapper: ObjectMapper): ApiFactory {
        // The Optional comes from the @BindsOptionalOf in UIModule. It is empty unless some module
        // binds DevToolsHandler, and then getOrNull passes null to AppApiFactory.
        return AppApiFactory(apiHostProvider, devToolsHandler.getOrNull(), objectMapper)
    }

    @Provides
    @Named(Injectors.Named.CART_PROVIDERS)
    fun provideCartProviders(regular: RegularCartProvider, kiosk: KioskCartProvider): Set<CartProvider> {
        // The regular provider is iterated before the kiosk provider.
        return linkedSetOf(
            regular,
            kiosk
        )
    }

}
