/*
 * Produces a ProductEventTracker for injection: get() takes a ProductTrackingService from the held
 * provider and calls provideProductTracker on the TrackingModule instance given at creation.
 */
package com.dalsadex.injection;

import com.dalsadex.tracking.ProductEventTracker;
import com.dalsadex.tracking.ProductTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingModule_ProvideProductTrackerFactory implements Factory<ProductEventTracker> {
  /**
   * Unlike modules reached through a static instance, this module object is passed to create and
   * kept for every later get().
   */
  private final TrackingModule module;

  private final Provider<ProductTrackingService> serviceProvider;

  private TrackingModule_ProvideProductTrackerFactory(TrackingModule module,
      Provider<ProductTrackingService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProductEventTracker get() {
    return provideProductTracker(module, serviceProvider.get());
  }

  public static TrackingModule_ProvideProductTrackerFactory create(TrackingModule module,
      Provider<ProductTrackingService> serviceProvider) {
    return new TrackingModule_ProvideProductTrackerFactory(module, serviceProvider);
  }

  public static ProductEventTracker provideProductTracker(TrackingModule instance,
      ProductTrackingService service) {
    // A null tracker from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideProductTracker(service));
  }
}
