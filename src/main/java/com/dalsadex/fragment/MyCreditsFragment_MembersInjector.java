/*
 * Sets the PricesService on a MyCreditsFragment. create keeps one provider, and injectMembers
 * reads it and passes the value to injectPricesService.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCreditsFragment_MembersInjector implements MembersInjector<MyCreditsFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private MyCreditsFragment_MembersInjector(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<MyCreditsFragment> create(
      Provider<PricesService> pricesServiceProvider) {
    return new MyCreditsFragment_MembersInjector(pricesServiceProvider);
  }

  // Direct field write: a null instance throws NullPointerException, and a null service is stored
  // as is.
  public static void injectPricesService(MyCreditsFragment instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  @Override
  public void injectMembers(MyCreditsFragment instance) {
    // Runs the provider lookup on every call, not once per injector.
    injectPricesService(instance, pricesServiceProvider.get());
  }
}
