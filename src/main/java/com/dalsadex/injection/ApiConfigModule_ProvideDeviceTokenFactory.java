/*
 * Supplies a device token String by gathering the Application, PropertiesService and ErrorTracker
 * from their providers and handing them to ApiConfigModule.INSTANCE.provideDeviceToken.
 * Construction goes through create, and the static provideDeviceToken can be called directly with
 * values already in hand.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiConfigModule_ProvideDeviceTokenFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private ApiConfigModule_ProvideDeviceTokenFactory(Provider<Application> contextProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.contextProvider = contextProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public String get() {
    // Arguments go in the order context, propertiesService, errorTracker; each get asks all three
    // providers again rather than reusing earlier values.
    return provideDeviceToken(contextProvider.get(), propertiesServiceProvider.get(), errorTrackerProvider.get());
  }

  public static ApiConfigModule_ProvideDeviceTokenFactory create(
      Provider<Application> contextProvider, Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new ApiConfigModule_ProvideDeviceTokenFactory(contextProvider, propertiesServiceProvider, errorTrackerProvider);
  }

  public static String provideDeviceToken(Application context,
      PropertiesService propertiesService, ErrorTracker errorTracker) {
    // Unlike the other provide methods in this package shown here, the result passes through
    // without a not-null check, so a null token reaches the caller unchanged.
    return ApiConfigModule.INSTANCE.provideDeviceToken(context, propertiesService, errorTracker);
  }
}
