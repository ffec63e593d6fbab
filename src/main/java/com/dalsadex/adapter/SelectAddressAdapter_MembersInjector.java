/*
 * Sets the CountryConfigService on a SelectAddressAdapter that already exists. injectMembers asks
 * the stored provider for a value on each call and writes it through injectCountryConfigService.
 * SelectAddressAdapter_Factory calls the same static setter after construction.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.CountryConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectAddressAdapter_MembersInjector implements MembersInjector<SelectAddressAdapter> {
  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectAddressAdapter_MembersInjector(
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static MembersInjector<SelectAddressAdapter> create(
      Provider<CountryConfigService> countryConfigServiceProvider) {
    // Because the constructor is private, this is the only way to obtain the injector, and it is
    // typed as the MembersInjector interface.
    return new SelectAddressAdapter_MembersInjector(countryConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectAddressAdapter instance) {
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  public static void injectCountryConfigService(SelectAddressAdapter instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }
}
