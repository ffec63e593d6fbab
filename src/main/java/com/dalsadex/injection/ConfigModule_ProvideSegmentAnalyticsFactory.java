/*
 * Builds the Segment Analytics client from the Application, a PropertiesService and a
 * PricesService by calling ConfigModule.INSTANCE, and rejects a null result. create stores the
 * three providers. Every get() resolves them in that order and calls the module again, so this
 * class never hands back a client from an earlier call.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.segment.analytics.kotlin.core.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigModule_ProvideSegmentAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Application> contextProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private ConfigModule_ProvideSegmentAnalyticsFactory(Provider<Application> contextProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider) {
    this.contextProvider = contextProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public Analytics get() {
    // The dependencies are fetched here, at call time, so a provider that throws makes get() throw
    // when the client is requested, not when create runs.
    return provideSegmentAnalytics(contextProvider.get(), propertiesServiceProvider.get(), pricesServiceProvider.get());
  }

  public static ConfigModule_ProvideSegmentAnalyticsFactory create(
      Provider<Application> contextProvider, Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider) {
    return new ConfigModule_ProvideSegmentAnalyticsFactory(contextProvider, propertiesServiceProvider, pricesServiceProvider);
  }

  public static Analytics provideSegmentAnalytics(Application context,
      PropertiesService propertiesService, PricesService pricesService) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideSegmentAnalytics(context, propertiesService, pricesService));
  }
}
