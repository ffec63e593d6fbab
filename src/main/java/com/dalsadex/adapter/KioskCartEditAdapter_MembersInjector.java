/*
 * Assigns a PricesService to a KioskCartEditAdapter that already exists. injectMembers takes a
 * fresh value from the stored provider on each call and writes it through injectPricesService.
 * KioskCartEditAdapter_Factory uses the same setter after construction.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskCartEditAdapter_MembersInjector implements MembersInjector<KioskCartEditAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private KioskCartEditAdapter_MembersInjector(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<KioskCartEditAdapter> create(
      Provider<PricesService> pricesServiceProvider) {
    return new KioskCartEditAdapter_MembersInjector(pricesServiceProvider);
  }

  @Override
  public void injectMembers(KioskCartEditAdapter instance) {
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static void injectPricesService(KioskCartEditAdapter instance,
      PricesService pricesService) {
    // Overwrites any value already in the field, so if injection runs twice the adapter keeps the
    // later service.
    instance.pricesService = pricesService;
  }
}
