/*
 * Builds CatalogConfigService instances for Dagger. get constructs one with the no-argument
 * constructor, then sets the error tracker and object mapper through the setters on the base
 * config service injectors. newInstance returns a bare instance with neither field set.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogConfigService_Factory implements Factory<CatalogConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public CatalogConfigService_Factory(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  /**
   * Returns a new service on every call, because this factory caches nothing.
   */
  @Override
  public CatalogConfigService get() {
    // The object has to exist before the setters can write to it, so construction comes first;
    // until the next two lines run, both fields hold only their constructor defaults.
    CatalogConfigService instance = newInstance();
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigService_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  public static CatalogConfigService_Factory create(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new CatalogConfigService_Factory(errorTrackerProvider, objectMapperProvider);
  }

  public static CatalogConfigService newInstance() {
    return new CatalogConfigService();
  }
}
