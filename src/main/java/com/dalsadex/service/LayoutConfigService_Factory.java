/*
 * Produces LayoutConfigService by calling its no-argument constructor and then setting four
 * dependencies through three injector classes. The error tracker goes through
 * BaseConfigService_MembersInjector and the Jackson ObjectMapper through
 * BaseTransientConfigListService_MembersInjector. The Application and the layouts config loader go
 * through LayoutConfigService_MembersInjector. Every get() resolves each provider again.
 */
package com.dalsadex.service;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.api.load.LayoutsConfigLoadProvider;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutConfigService_Factory implements Factory<LayoutConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Supplies the Application object, which is written into the service's field named context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<LayoutsConfigLoadProvider> configLoadProvider;

  private LayoutConfigService_Factory(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider, Provider<Application> contextProvider,
      Provider<LayoutsConfigLoadProvider> configLoadProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.contextProvider = contextProvider;
    this.configLoadProvider = configLoadProvider;
  }

  @Override
  public LayoutConfigService get() {
    LayoutConfigService instance = newInstance();
    // Injection runs from the error tracker to the ObjectMapper to the two layout-specific fields.
    // LayoutConfigService_MembersInjector.injectMembers uses the same sequence.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
    LayoutConfigService_MembersInjector.injectContext(instance, contextProvider.get());
    LayoutConfigService_MembersInjector.injectConfigLoadProvider(instance,
        configLoadProvider.get());
    return instance;
  }

  /**
   * Only captures the providers. None is resolved until get() is called.
   */
  public static LayoutConfigService_Factory create(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider, Provider<Application> contextProvider,
      Provider<LayoutsConfigLoadProvider> configLoadProvider) {
    return new LayoutConfigService_Factory(errorTrackerProvider, objectMapperProvider, contextProvider, configLoadProvider);
  }

  public static LayoutConfigService newInstance() {
    return new LayoutConfigService();
  }
}
