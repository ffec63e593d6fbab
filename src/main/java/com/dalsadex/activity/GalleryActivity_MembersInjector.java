/*
 * Fills a GalleryActivity's prices service and error tracker. create captures both providers.
 * Every injectMembers call asks each provider once and passes the results to the two static
 * setters, which can also be called on their own.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PricesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets GalleryActivity's two fields by direct field writes.
 */
public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private GalleryActivity_MembersInjector(Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // Prices first, then the error tracker; a failure in the first get() means the tracker is not
    // set on this call.
    injectPricesService(instance, pricesServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  /**
   * Distinct provider types keep the positional arguments from being swapped.
   */
  public static MembersInjector<GalleryActivity> create(Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider) {
    return new GalleryActivity_MembersInjector(pricesServiceProvider, errorTrackerProvider);
  }

  public static void injectPricesService(GalleryActivity instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectErrorTracker(GalleryActivity instance, ErrorTracker errorTracker) {
    // Plain assignment, null included.
    instance.errorTracker = errorTracker;
  }
}
