/*
 * Builds a CountryConfigService with its no-argument constructor and sets its error tracker and
 * Jackson ObjectMapper. It does this through the static setters of
 * BaseConfigService_MembersInjector and BaseTransientConfigListService_MembersInjector rather than
 * setters of its own.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CountryConfigService_Factory implements Factory<CountryConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private CountryConfigService_Factory(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public CountryConfigService get() {
    CountryConfigService instance = newInstance();
    // The error tracker goes in before the object mapper, and both only after construction, so the
    // constructor sees neither; each get builds a new instance.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
    return instance;
  }

  public static CountryConfigService_Factory create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new CountryConfigService_Factory(errorTrackerProvider, objectMapperProvider);
  }

  public static CountryConfigService newInstance() {
    return new CountryConfigService();
  }
}
