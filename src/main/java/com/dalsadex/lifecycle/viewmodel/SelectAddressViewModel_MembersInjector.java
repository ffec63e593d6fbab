/*
 * Gives a SelectAddressViewModel its address and country-configuration services after
 * construction. create keeps the two Providers. injectMembers asks each for a value and stores it
 * through the static setters, which write the fields straight onto the instance.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.CountryConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectAddressViewModel_MembersInjector implements MembersInjector<SelectAddressViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectAddressViewModel_MembersInjector(Provider<AddressService> addressServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  /**
   * No check is made on the values here, so whatever the providers return is written as is.
   */
  @Override
  public void injectMembers(SelectAddressViewModel instance) {
    injectAddressService(instance, addressServiceProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  public static MembersInjector<SelectAddressViewModel> create(
      Provider<AddressService> addressServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectAddressViewModel_MembersInjector(addressServiceProvider, countryConfigServiceProvider);
  }

  /**
   * Static, so other code can set just this field without holding an injector or its providers.
   */
  public static void injectAddressService(SelectAddressViewModel instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectCountryConfigService(SelectAddressViewModel instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }
}
