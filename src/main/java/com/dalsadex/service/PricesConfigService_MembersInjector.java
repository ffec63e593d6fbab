/*
 * Injects the error tracker and ObjectMapper into an existing PricesConfigService. Both writes are
 * delegated to BaseConfigService_MembersInjector and BaseTransientConfigService_MembersInjector.
 * Unlike the other injectors here, it defines no static setter of its own.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PricesConfigService_MembersInjector implements MembersInjector<PricesConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private PricesConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(PricesConfigService instance) {
    // Makes the same two calls, in the same order, as PricesConfigService_Factory.get().
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
  }

  public static MembersInjector<PricesConfigService> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new PricesConfigService_MembersInjector(errorTrackerProvider, objectMapperProvider);
  }
}
