/*
 * Produces a UserTracker for injection by passing the UserService from the held provider to
 * provideUserTracker on the stored TrackingModule.
 */
package com.dalsadex.injection;

import com.dalsadex.service.UserService;
import com.dalsadex.tracking.UserTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingModule_ProvideUserTrackerFactory implements Factory<UserTracker> {
  private final TrackingModule module;

  private final Provider<UserService> serviceProvider;

  private TrackingModule_ProvideUserTrackerFactory(TrackingModule module,
      Provider<UserService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserTracker get() {
    // The service is fetched and the module method rerun on each call; no tracker is cached in
    // this class.
    return provideUserTracker(module, serviceProvider.get());
  }

  public static TrackingModule_ProvideUserTrackerFactory create(TrackingModule module,
      Provider<UserService> serviceProvider) {
    return new TrackingModule_ProvideUserTrackerFactory(module, serviceProvider);
  }

  public static UserTracker provideUserTracker(TrackingModule instance, UserService service) {
    // Static so callers with both arguments can bypass the factory; a null from the module throws.
    return Preconditions.checkNotNullFromProvides(instance.provideUserTracker(service));
  }
}
