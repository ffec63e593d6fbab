/*
 * Injects an error tracker and a Jackson ObjectMapper into a BaseTransientConfigListService. The
 * inherited tracker goes through BaseConfigService_MembersInjector's setter and the mapper through
 * this class's own setter. create stores both Providers until injectMembers runs.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseTransientConfigListService_MembersInjector<CONFIG> implements MembersInjector<BaseTransientConfigListService<CONFIG>> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private BaseTransientConfigListService_MembersInjector(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(BaseTransientConfigListService<CONFIG> instance) {
    // The instance is accepted because this service is a BaseConfigService of List<CONFIG>.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    // The mapper is set after the tracker, but neither setter reads the other field, so the order
    // has no effect here.
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static <CONFIG> MembersInjector<BaseTransientConfigListService<CONFIG>> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new BaseTransientConfigListService_MembersInjector<CONFIG>(errorTrackerProvider, objectMapperProvider);
  }

  /**
   * CONFIG names the list's element type, while the ObjectMapper field itself carries no type
   * parameter.
   */
  public static <CONFIG> void injectObjectMapper(
      BaseTransientConfigListService<CONFIG> instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
