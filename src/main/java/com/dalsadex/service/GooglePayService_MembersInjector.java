/*
 * Sets only the prices service on an existing GooglePayService, reading the provider once per
 * injection; the application is not handled here because it is a constructor argument.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GooglePayService_MembersInjector implements MembersInjector<GooglePayService> {
  private final Provider<PricesService> pricesServiceProvider;

  private GooglePayService_MembersInjector(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public void injectMembers(GooglePayService instance) {
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static MembersInjector<GooglePayService> create(
      Provider<PricesService> pricesServiceProvider) {
    return new GooglePayService_MembersInjector(pricesServiceProvider);
  }

  public static void injectPricesService(GooglePayService instance,
      PricesService pricesService) {
    // Plain assignment with no null check; the field cannot be private.
    instance.pricesService = pricesService;
  }
}
