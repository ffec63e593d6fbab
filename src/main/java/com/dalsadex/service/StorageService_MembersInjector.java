/*
 * Sets the two field-injected dependencies of StorageService. It does this on an instance passed
 * to injectMembers, or through its public static setters, which StorageService_Factory also calls
 * after construction.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StorageService_MembersInjector implements MembersInjector<StorageService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private StorageService_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(StorageService instance) {
    // The properties service is set before the error tracker, and each provider is asked once per
    // call.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  public static MembersInjector<StorageService> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new StorageService_MembersInjector(propertiesServiceProvider, errorTrackerProvider);
  }

  public static void injectPropertiesService(StorageService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  /**
   * Assigns StorageService's errorTracker field directly, so that field must be reachable from
   * this package.
   */
  public static void injectErrorTracker(StorageService instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
