/*
 * Injects an error tracker and a Jackson ObjectMapper into a BaseTransientConfigService of any
 * CONFIG type. create stores both Providers. injectMembers resolves them and passes the tracker to
 * BaseConfigService_MembersInjector and the mapper to this class's setter.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseTransientConfigService_MembersInjector<CONFIG> implements MembersInjector<BaseTransientConfigService<CONFIG>> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private BaseTransientConfigService_MembersInjector(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(BaseTransientConfigService<CONFIG> instance) {
    // The explicit <CONFIG> pins the base setter to the same configuration type, which compiles
    // only because this service is a BaseConfigService<CONFIG>.
    BaseConfigService_MembersInjector.<CONFIG>injectErrorTracker(instance, errorTrackerProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static <CONFIG> MembersInjector<BaseTransientConfigService<CONFIG>> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new BaseTransientConfigService_MembersInjector<CONFIG>(errorTrackerProvider, objectMapperProvider);
  }

  public static <CONFIG> void injectObjectMapper(BaseTransientConfigService<CONFIG> instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
