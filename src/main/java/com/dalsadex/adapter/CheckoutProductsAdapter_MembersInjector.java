/*
 * Sets the prices and properties services on a CheckoutProductsAdapter that already exists.
 * injectMembers reads one value from each stored provider and passes it to the matching static
 * setter. CheckoutProductsAdapter_Factory calls the same setters right after construction.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutProductsAdapter_MembersInjector implements MembersInjector<CheckoutProductsAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private CheckoutProductsAdapter_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  public static MembersInjector<CheckoutProductsAdapter> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new CheckoutProductsAdapter_MembersInjector(pricesServiceProvider, propertiesServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutProductsAdapter instance) {
    // Prices are assigned before properties. If the properties provider throws, the adapter keeps
    // the newly set prices service but gets no properties service from this call.
    injectPricesService(instance, pricesServiceProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static void injectPricesService(CheckoutProductsAdapter instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectPropertiesService(CheckoutProductsAdapter instance,
      PropertiesService propertiesService) {
    // Assigns directly to the field, so the field must stay reachable from this package.
    instance.propertiesService = propertiesService;
  }
}
