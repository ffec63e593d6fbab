/*
 * Sets the two service fields of an existing ProductTrackingService. injectMembers takes one value
 * from each provider and writes it through the static setters, which the factory also calls
 * directly after it constructs an instance.
 */
package com.dalsadex.tracking;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductTrackingService_MembersInjector implements MembersInjector<ProductTrackingService> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private ProductTrackingService_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  @Override
  public void injectMembers(ProductTrackingService instance) {
    // The prices service is assigned before the config service. Each injection calls both
    // providers' get() again, so whether repeated injections reuse the same objects depends on the
    // providers.
    injectPricesService(instance, pricesServiceProvider.get());
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static MembersInjector<ProductTrackingService> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new ProductTrackingService_MembersInjector(pricesServiceProvider, productConfigServiceProvider);
  }

  public static void injectPricesService(ProductTrackingService instance,
      PricesService pricesService) {
    // Writes the field directly, so the field must be visible within this package; the value is
    // stored without a null check.
    instance.pricesService = pricesService;
  }

  public static void injectProductConfigService(ProductTrackingService instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
