/*
 * Creates PricesConfigService with its no-argument constructor and sets two dependencies through
 * other classes' injectors. The error tracker goes through BaseConfigService_MembersInjector and
 * the ObjectMapper through BaseTransientConfigService_MembersInjector. Each get() resolves both
 * providers again.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PricesConfigService_Factory implements Factory<PricesConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private PricesConfigService_Factory(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public PricesConfigService get() {
    PricesConfigService instance = newInstance();
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    // Uses BaseTransientConfigService_MembersInjector, not
    // BaseTransientConfigListService_MembersInjector, which LayoutConfigService_Factory uses for
    // its ObjectMapper.
    BaseTransientConfigService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
    return instance;
  }

  public static PricesConfigService_Factory create(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new PricesConfigService_Factory(errorTrackerProvider, objectMapperProvider);
  }

  public static PricesConfigService newInstance() {
    return new PricesConfigService();
  }
}
