/*
 * Sets the error tracker and ObjectMapper on an existing CountryConfigService by delegating to the
 * static setters of the two base injectors, so it declares no setters of its own.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CountryConfigService_MembersInjector
    implements MembersInjector<CountryConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private CountryConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(CountryConfigService instance) {
    // Same order as CountryConfigService_Factory.get; each provider is called once per injection
    // and its result assigned as given.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
  }

  public static MembersInjector<CountryConfigService> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new CountryConfigService_MembersInjector(errorTrackerProvider, objectMapperProvider);
  }
}
