/*
 * Builds a CheckoutProductsAdapter and sets its prices and properties services. get constructs the
 * adapter with newInstance. It then routes each provider's value through the static setters on
 * CheckoutProductsAdapter_MembersInjector, prices first and properties second.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutProductsAdapter_Factory implements Factory<CheckoutProductsAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private CheckoutProductsAdapter_Factory(Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public CheckoutProductsAdapter get() {
    CheckoutProductsAdapter instance = newInstance();
    CheckoutProductsAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    CheckoutProductsAdapter_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    return instance;
  }

  public static CheckoutProductsAdapter_Factory create(
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    // Stores the providers without calling them. No service is requested until get runs, and each
    // get call requests them again.
    return new CheckoutProductsAdapter_Factory(pricesServiceProvider, propertiesServiceProvider);
  }

  public static CheckoutProductsAdapter newInstance() {
    return new CheckoutProductsAdapter();
  }
}
