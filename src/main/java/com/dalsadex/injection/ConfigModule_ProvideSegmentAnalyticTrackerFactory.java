/*
 * Dagger factory that yields a SegmentInitializer by taking a PropertiesService from its one
 * provider and passing it to ConfigModule.INSTANCE.provideSegmentAnalyticTracker. The static
 * method does the same work for a caller that already has the service, and refuses a null result.
 */
package com.dalsadex.injection;

import com.dalsadex.initializer.SegmentInitializer;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideSegmentAnalyticTrackerFactory implements Factory<SegmentInitializer> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  public ConfigModule_ProvideSegmentAnalyticTrackerFactory(
      Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public SegmentInitializer get() {
    // Each call fetches the service and builds a new initializer; this factory keeps no result
    // between calls.
    return provideSegmentAnalyticTracker(propertiesServiceProvider.get());
  }

  public static ConfigModule_ProvideSegmentAnalyticTrackerFactory create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ConfigModule_ProvideSegmentAnalyticTrackerFactory(propertiesServiceProvider);
  }

  public static SegmentInitializer provideSegmentAnalyticTracker(
      PropertiesService propertiesService) {
    // A null return from the module method raises NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideSegmentAnalyticTracker(propertiesService));
  }
}
