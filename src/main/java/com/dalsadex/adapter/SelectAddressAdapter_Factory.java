/*
 * Builds a SelectAddressAdapter and sets its CountryConfigService. After the no-argument
 * constructor runs, the stored provider's value is passed to
 * SelectAddressAdapter_MembersInjector.injectCountryConfigService.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.CountryConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectAddressAdapter_Factory implements Factory<SelectAddressAdapter> {
  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectAddressAdapter_Factory(
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  @Override
  public SelectAddressAdapter get() {
    SelectAddressAdapter instance = newInstance();
    SelectAddressAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
    return instance;
  }

  public static SelectAddressAdapter_Factory create(
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectAddressAdapter_Factory(countryConfigServiceProvider);
  }

  public static SelectAddressAdapter newInstance() {
    // Lets callers construct the adapter without injection. An adapter made this way has no
    // country config service until one is set.
    return new SelectAddressAdapter();
  }
}
