/*
 * Injects an existing PromotionConfigService by delegating each field to another injector's static
 * setter: BaseConfigService's for the error tracker and BaseTransientConfigListService's for the
 * ObjectMapper. It defines no static setters of its own, so PromotionConfigService_Factory calls
 * those other setters directly.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PromotionConfigService_MembersInjector implements MembersInjector<PromotionConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private PromotionConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<PromotionConfigService> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new PromotionConfigService_MembersInjector(errorTrackerProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(PromotionConfigService instance) {
    // Uses the same order as the factory, error tracker then ObjectMapper, fetching each from its
    // provider just before the write.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
  }
}
