/*
 * Builds a KioskCartEditAdapter and sets its one dependency, a PricesService. It does this by
 * passing the provider's value to the static setter on KioskCartEditAdapter_MembersInjector.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KioskCartEditAdapter_Factory implements Factory<KioskCartEditAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private KioskCartEditAdapter_Factory(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public KioskCartEditAdapter get() {
    // Construction and injection are separate steps, so the adapter's constructor runs while its
    // prices service is still unset.
    KioskCartEditAdapter instance = newInstance();
    KioskCartEditAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    return instance;
  }

  public static KioskCartEditAdapter_Factory create(Provider<PricesService> pricesServiceProvider) {
    return new KioskCartEditAdapter_Factory(pricesServiceProvider);
  }

  public static KioskCartEditAdapter newInstance() {
    return new KioskCartEditAdapter();
  }
}
