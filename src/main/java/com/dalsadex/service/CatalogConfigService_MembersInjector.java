/*
 * Injects the error tracker and object mapper into a CatalogConfigService built elsewhere, making
 * the same two assignments as the factory's get(). Both writes go through setters on
 * BaseConfigService_MembersInjector and BaseTransientConfigService_MembersInjector, so the fields
 * are handled by those base injectors' code.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogConfigService_MembersInjector implements MembersInjector<CatalogConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public CatalogConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<CatalogConfigService> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new CatalogConfigService_MembersInjector(errorTrackerProvider, objectMapperProvider);
  }

  /**
   * The error tracker is fetched and set before the object mapper, so a provider that throws on
   * the first call prevents the second assignment.
   */
  @Override
  public void injectMembers(CatalogConfigService instance) {
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigService_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
  }
}
