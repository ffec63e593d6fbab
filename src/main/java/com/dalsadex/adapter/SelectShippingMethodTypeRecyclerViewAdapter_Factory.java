/*
 * Builds a SelectShippingMethodTypeRecyclerViewAdapter and sets three services on it: prices,
 * order and country config. get constructs the adapter through newInstance. It then passes each
 * provider's value, in a fixed order, to the matching static setter on
 * SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector. The providers are stored when the
 * factory is created and read again on every get call, so the factory keeps no service of its own
 * between calls.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PricesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectShippingMethodTypeRecyclerViewAdapter_Factory implements Factory<SelectShippingMethodTypeRecyclerViewAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectShippingMethodTypeRecyclerViewAdapter_Factory(
      Provider<PricesService> pricesServiceProvider, Provider<OrderService> orderServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  @Override
  public SelectShippingMethodTypeRecyclerViewAdapter get() {
    // The adapter is complete only after all three setters run. If the order or country config
    // provider throws, the instance is discarded with only its earlier fields set, and it is never
    // returned.
    SelectShippingMethodTypeRecyclerViewAdapter instance = newInstance();
    SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectOrderService(instance, orderServiceProvider.get());
    SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
    return instance;
  }

  public static SelectShippingMethodTypeRecyclerViewAdapter_Factory create(
      Provider<PricesService> pricesServiceProvider, Provider<OrderService> orderServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectShippingMethodTypeRecyclerViewAdapter_Factory(pricesServiceProvider, orderServiceProvider, countryConfigServiceProvider);
  }

  public static SelectShippingMethodTypeRecyclerViewAdapter newInstance() {
    return new SelectShippingMethodTypeRecyclerViewAdapter();
  }
}
