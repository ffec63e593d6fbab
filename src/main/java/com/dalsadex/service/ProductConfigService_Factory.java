/*
 * Supplies ProductConfigService objects: get() calls the no-argument constructor, then sets the
 * application context, a PricesService and two loader dependencies through
 * ProductConfigService_MembersInjector's static methods. Each of the four Providers is asked for a
 * value on every get(), in the order context, prices service, product config loader, accessories
 * loader.
 */
package com.dalsadex.service;

import android.app.Application;

import com.dalsadex.api.load.AccessoriesConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductConfigService_Factory implements Factory<ProductConfigService> {
  private final Provider<Application> contextProvider;

  /**
   * If this provider is backed by PricesService_Factory, fetching from it runs that factory and
   * fills the prices service's own four fields before this field is set.
   */
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductConfigLoadProvider> configLoadProvider;

  private final Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider;

  private ProductConfigService_Factory(Provider<Application> contextProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigLoadProvider> configLoadProvider,
      Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider) {
    this.contextProvider = contextProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.configLoadProvider = configLoadProvider;
    this.accessoriesLoadProvider = accessoriesLoadProvider;
  }

  @Override
  public ProductConfigService get() {
    // Construction happens before injection, so ProductConfigService's constructor sees all four
    // fields unset.
    ProductConfigService instance = newInstance();
    ProductConfigService_MembersInjector.injectContext(instance, contextProvider.get());
    ProductConfigService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    ProductConfigService_MembersInjector.injectConfigLoadProvider(instance, configLoadProvider.get());
    ProductConfigService_MembersInjector.injectAccessoriesLoadProvider(instance, accessoriesLoadProvider.get());
    return instance;
  }

  public static ProductConfigService_Factory create(Provider<Application> contextProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigLoadProvider> configLoadProvider,
      Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider) {
    return new ProductConfigService_Factory(contextProvider, pricesServiceProvider, configLoadProvider, accessoriesLoadProvider);
  }

  /**
   * Returns a bare instance with none of the four fields set; they must be injected before the
   * service is used.
   */
  public static ProductConfigService newInstance() {
    return new ProductConfigService();
  }
}
