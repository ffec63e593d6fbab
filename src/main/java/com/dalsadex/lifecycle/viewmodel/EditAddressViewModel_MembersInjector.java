/*
 * Writes the addressService field of an existing EditAddressViewModel from the provider given to
 * create. create is the only way to get an injector, because the constructor is private.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.AddressService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditAddressViewModel_MembersInjector implements MembersInjector<EditAddressViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  private EditAddressViewModel_MembersInjector(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public void injectMembers(EditAddressViewModel instance) {
    injectAddressService(instance, addressServiceProvider.get());
  }

  public static MembersInjector<EditAddressViewModel> create(
      Provider<AddressService> addressServiceProvider) {
    return new EditAddressViewModel_MembersInjector(addressServiceProvider);
  }

  public static void injectAddressService(EditAddressViewModel instance,
      AddressService addressService) {
    // The setter is static and needs no provider, so a caller holding an AddressService can set
    // the field directly; the value is stored without a null check.
    instance.addressService = addressService;
  }
}
