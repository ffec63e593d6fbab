/*
 * Dagger factory that yields a BatchInitializer. It draws a PropertiesService and a
 * push-notification icon id from its two providers and passes them to
 * ConfigModule.INSTANCE.provideBatchAnalyticTracker. The static method lets callers that already
 * hold both values bypass the providers, and it rejects a null result from the module.
 */
package com.dalsadex.injection;

import com.dalsadex.initializer.BatchInitializer;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideBatchAnalyticTrackerFactory implements Factory<BatchInitializer> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<Integer> pushNotificationIconIdProvider;

  public ConfigModule_ProvideBatchAnalyticTrackerFactory(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Integer> pushNotificationIconIdProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pushNotificationIconIdProvider = pushNotificationIconIdProvider;
  }

  @Override
  public BatchInitializer get() {
    // Nothing is cached here: every get() call asks both providers again and invokes the module
    // method anew.
    return provideBatchAnalyticTracker(propertiesServiceProvider.get(), pushNotificationIconIdProvider.get());
  }

  public static ConfigModule_ProvideBatchAnalyticTrackerFactory create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Integer> pushNotificationIconIdProvider) {
    return new ConfigModule_ProvideBatchAnalyticTrackerFactory(propertiesServiceProvider, pushNotificationIconIdProvider);
  }

  /**
   * The provider's Integer is unboxed to int at the call in get(), so a null icon id throws
   * NullPointerException before the module method runs.
   */
  public static BatchInitializer provideBatchAnalyticTracker(
      PropertiesService propertiesService, int pushNotificationIconId) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideBatchAnalyticTracker(propertiesService, pushNotificationIconId));
  }
}
