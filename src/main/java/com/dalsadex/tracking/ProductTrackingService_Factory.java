/*
 * Builds ProductTrackingService instances for Dagger. get() creates a bare instance through
 * newInstance() and then fills its two service fields from the held providers, using the members
 * injector's static setters. create() is the only way to obtain a factory, because the constructor
 * is private.
 */
package com.dalsadex.tracking;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductTrackingService_Factory implements Factory<ProductTrackingService> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private ProductTrackingService_Factory(Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  @Override
  public ProductTrackingService get() {
    // Fields are set after construction, so the instance briefly has both services unset;
    // newInstance() called on its own returns it in that state.
    ProductTrackingService instance = newInstance();
    ProductTrackingService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    ProductTrackingService_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    return instance;
  }

  public static ProductTrackingService_Factory create(Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new ProductTrackingService_Factory(pricesServiceProvider, productConfigServiceProvider);
  }

  public static ProductTrackingService newInstance() {
    return new ProductTrackingService();
  }
}
