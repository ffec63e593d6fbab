/*
 * Supplies the same four dependencies as LayoutConfigService_Factory to a LayoutConfigService
 * built elsewhere. injectMembers takes an error tracker, an ObjectMapper, the Application and a
 * LayoutsConfigLoadProvider from the providers captured at create time. It hands each one to the
 * matching injector's static setter. The two setters defined here are also what the factory calls.
 */
package com.dalsadex.service;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.api.load.LayoutsConfigLoadProvider;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LayoutConfigService_MembersInjector implements MembersInjector<LayoutConfigService> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Application> contextProvider;

  private final Provider<LayoutsConfigLoadProvider> configLoadProvider;

  private LayoutConfigService_MembersInjector(Provider<ErrorTracker> errorTrackerProvider,
      Provider<ObjectMapper> objectMapperProvider, Provider<Application> contextProvider,
      Provider<LayoutsConfigLoadProvider> configLoadProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.contextProvider = contextProvider;
    this.configLoadProvider = configLoadProvider;
  }

  @Override
  public void injectMembers(LayoutConfigService instance) {
    // The error tracker and ObjectMapper setters from the other two injector classes run before
    // the layout-specific ones, the same order the factory uses.
    BaseConfigService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseTransientConfigListService_MembersInjector.injectObjectMapper(instance,
        objectMapperProvider.get());
    injectContext(instance, contextProvider.get());
    injectConfigLoadProvider(instance, configLoadProvider.get());
  }

  public static MembersInjector<LayoutConfigService> create(
      Provider<ErrorTracker> errorTrackerProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<Application> contextProvider,
      Provider<LayoutsConfigLoadProvider> configLoadProvider) {
    return new LayoutConfigService_MembersInjector(errorTrackerProvider, objectMapperProvider, contextProvider, configLoadProvider);
  }

  /**
   * Stores the Application in the field named context with no null check, so a null argument is
   * written as given.
   */
  public static void injectContext(LayoutConfigService instance, Application context) {
    instance.context = context;
  }

  /**
   * Direct field assignment shared by injectMembers and LayoutConfigService_Factory.get().
   */
  public static void injectConfigLoadProvider(LayoutConfigService instance,
      LayoutsConfigLoadProvider configLoadProvider) {
    instance.configLoadProvider = configLoadProvider;
  }
}
