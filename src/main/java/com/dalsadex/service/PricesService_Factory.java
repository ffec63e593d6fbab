/*
 * Builds PricesService objects: get() calls the no-argument constructor, then sets four
 * dependencies through the static setters of PricesService_MembersInjector. Each value is fetched
 * from its own Provider at call time. Because the providers are held rather than values, each
 * get() asks every provider again, and whether that returns a shared or a new object depends on
 * how each provider is bound.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PricesService_Factory implements Factory<PricesService> {
  /**
   * Providers are stored as given by create() with no null check, so a null provider only fails
   * when get() calls it.
   */
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesConfigService> pricesConfigServiceProvider;

  private final Provider<PromotionConfigService> promotionConfigServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private PricesService_Factory(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesConfigServiceProvider = pricesConfigServiceProvider;
    this.promotionConfigServiceProvider = promotionConfigServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public PricesService get() {
    // The object exists before any field is set, so PricesService's constructor cannot rely on any
    // of these four fields.
    PricesService instance = newInstance();
    // Fields are written in a fixed order: properties, prices config, promotion config, error
    // tracker. Each provider is asked just before its own write, so a provider that throws leaves
    // later fields unset on an instance that is then never returned.
    PricesService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    PricesService_MembersInjector.injectPricesConfigService(instance, pricesConfigServiceProvider.get());
    PricesService_MembersInjector.injectPromotionConfigService(instance, promotionConfigServiceProvider.get());
    PricesService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    return instance;
  }

  public static PricesService_Factory create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new PricesService_Factory(propertiesServiceProvider, pricesConfigServiceProvider, promotionConfigServiceProvider, errorTrackerProvider);
  }

  /**
   * Static so other code can build the bare object without a factory; the result has none of the
   * four fields set.
   */
  public static PricesService newInstance() {
    return new PricesService();
  }
}
