/*
 * Fills the three service fields of a SelectShippingMethodTypeRecyclerViewAdapter that has already
 * been built, writing straight into them. create stores three Dagger providers. On each
 * injectMembers call, each provider is asked for one value, and that value goes to the matching
 * static setter in the order prices, order, country config.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector
    implements MembersInjector<SelectShippingMethodTypeRecyclerViewAdapter> {
  /**
   * The provider is kept, not its value, so every injectMembers call runs get() again; whether
   * that gives the same object each time is decided by the provider.
   */
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static MembersInjector<SelectShippingMethodTypeRecyclerViewAdapter> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectShippingMethodTypeRecyclerViewAdapter_MembersInjector(
        pricesServiceProvider, orderServiceProvider, countryConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectShippingMethodTypeRecyclerViewAdapter instance) {
    // The three calls are independent field writes, so their order only matters if a provider's
    // get() has side effects of its own.
    injectPricesService(instance, pricesServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  /**
   * The static setters write the adapter's fields directly, so those fields cannot be private; a
   * caller can also use these setters without any provider.
   */
  public static void injectPricesService(
      SelectShippingMethodTypeRecyclerViewAdapter instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectOrderService(
      SelectShippingMethodTypeRecyclerViewAdapter instance, OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectCountryConfigService(
      SelectShippingMethodTypeRecyclerViewAdapter instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }
}
