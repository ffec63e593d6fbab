/*
 * Fills the five dependency fields of AnalyticsEventHelper.Injections from providers held since
 * create. injectMembers calls get on each provider in a fixed order and passes each result to a
 * static inject method, which only assigns the field. The static methods can also be called on
 * their own to set a single field. They write the fields directly, so those fields must be visible
 * from this package.
 */
package com.dalsadex.util;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;
import com.segment.analytics.kotlin.core.Analytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsEventHelper_Injections_MembersInjector implements MembersInjector<AnalyticsEventHelper.Injections> {
  // The five providers are set once in the constructor and then only read.
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<BrazeService> brazeServiceProvider;

  private final Provider<Analytics> segmentAnalyticsProvider;

  private AnalyticsEventHelper_Injections_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<BrazeService> brazeServiceProvider,
      Provider<Analytics> segmentAnalyticsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.brazeServiceProvider = brazeServiceProvider;
    this.segmentAnalyticsProvider = segmentAnalyticsProvider;
  }

  // Fields are filled in declaration order; if a provider's get throws, the fields before it are
  // already assigned and the rest keep their previous values.
  @Override
  public void injectMembers(AnalyticsEventHelper.Injections instance) {
    // One get call per field on each injection, so whether the same object is reused across
    // instances depends on how the provider was bound.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectBrazeService(instance, brazeServiceProvider.get());
    injectSegmentAnalytics(instance, segmentAnalyticsProvider.get());
  }

  // Only way to obtain this injector, since the constructor is private; it returns it typed as the
  // MembersInjector interface.
  public static MembersInjector<AnalyticsEventHelper.Injections> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<BrazeService> brazeServiceProvider,
      Provider<Analytics> segmentAnalyticsProvider) {
    return new AnalyticsEventHelper_Injections_MembersInjector(propertiesServiceProvider, pricesServiceProvider, errorTrackerProvider, brazeServiceProvider, segmentAnalyticsProvider);
  }

  public static void injectPropertiesService(AnalyticsEventHelper.Injections instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesService(AnalyticsEventHelper.Injections instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectErrorTracker(AnalyticsEventHelper.Injections instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectBrazeService(AnalyticsEventHelper.Injections instance,
      BrazeService brazeService) {
    instance.brazeService = brazeService;
  }

  // Takes the Analytics client of the Segment Kotlin core library and stores it unchanged.
  public static void injectSegmentAnalytics(AnalyticsEventHelper.Injections instance,
      Analytics segmentAnalytics) {
    instance.segmentAnalytics = segmentAnalytics;
  }
}
