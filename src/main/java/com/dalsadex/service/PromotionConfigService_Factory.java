/*
 * Builds PromotionConfigService objects whose two dependencies are set through the injectors of
 * BaseConfigService and BaseTransientConfigListService rather than an injector of its own. get()
 * calls the no-argument constructor, then writes the error tracker and the ObjectMapper, each
 * fetched from its Provider on that call.
 */
package com.dalsadex.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionConfigService_Factory implements Factory<PromotionConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private PromotionConfigService_Factory(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public PromotionConfigService get() {
    PromotionConfigService instance = newInstance();
    // The error tracker is written before the ObjectMapper. Both writes happen after the
    // constructor, so neither dependency is usable inside it.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  public static PromotionConfigService_Factory create(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new PromotionConfigService_Factory(errorTrackerProvider, objectMapperProvider);
  }

  /**
   * Returns an instance with neither the error tracker nor the ObjectMapper set.
   */
  public static PromotionConfigService newInstance() {
    return new PromotionConfigService();
  }
}
