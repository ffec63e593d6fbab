/*
 * Sets the error tracker on any BaseConfigService, whatever its CONFIG type. injectErrorTracker is
 * static and generic, so the injectors for subclasses in this package call it to fill the
 * inherited field.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The type parameter only ties the injector to a BaseConfigService of one CONFIG and plays no part
 * in the injection itself.
 */
@SuppressWarnings("unused")
public final class BaseConfigService_MembersInjector<CONFIG> implements MembersInjector<BaseConfigService<CONFIG>> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private BaseConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(BaseConfigService<CONFIG> instance) {
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  public static <CONFIG> MembersInjector<BaseConfigService<CONFIG>> create(
      Provider<ErrorTracker> errorTrackerProvider) {
    return new BaseConfigService_MembersInjector<CONFIG>(errorTrackerProvider);
  }

  public static <CONFIG> void injectErrorTracker(BaseConfigService<CONFIG> instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
