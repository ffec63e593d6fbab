/*
 * Fills in the four dependency fields of an existing PricesService. injectMembers pulls one value
 * from each stored Provider and hands it to the matching static inject method.
 * PricesService_Factory also calls those static methods directly, so both ways of building the
 * service set fields through the same assignments. The fields are written directly, so they must
 * be visible within the com.dalsadex.service package.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PricesService_MembersInjector implements MembersInjector<PricesService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesConfigService> pricesConfigServiceProvider;

  private final Provider<PromotionConfigService> promotionConfigServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  /**
   * Only create() calls this constructor; the providers are kept and asked again on every
   * injectMembers call, so one injector can fill many instances.
   */
  private PricesService_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesConfigServiceProvider = pricesConfigServiceProvider;
    this.promotionConfigServiceProvider = promotionConfigServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  public static MembersInjector<PricesService> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new PricesService_MembersInjector(propertiesServiceProvider, pricesConfigServiceProvider, promotionConfigServiceProvider, errorTrackerProvider);
  }

  @Override
  public void injectMembers(PricesService instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectPricesConfigService(instance, pricesConfigServiceProvider.get());
    injectPromotionConfigService(instance, promotionConfigServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  /**
   * Plain field write with no check: passing null stores null, and a later call replaces the
   * earlier value.
   */
  public static void injectPropertiesService(PricesService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesConfigService(PricesService instance,
      PricesConfigService pricesConfigService) {
    instance.pricesConfigService = pricesConfigService;
  }

  public static void injectPromotionConfigService(PricesService instance,
      PromotionConfigService promotionConfigService) {
    instance.promotionConfigService = promotionConfigService;
  }

  public static void injectErrorTracker(PricesService instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
