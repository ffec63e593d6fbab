/*
 * Fills the address-service and adapter dependencies of a SelectAddressActivity from two providers
 * held since create; injectMembers asks each provider once per call and routes the result through
 * a static setter that other callers can also use.
 */
package com.dalsadex.activity;

import com.dalsadex.adapter.SelectAddressAdapter;
import com.dalsadex.service.AddressService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<SelectAddressAdapter> adapterProvider;

  private SelectAddressActivity_MembersInjector(Provider<AddressService> addressServiceProvider, Provider<SelectAddressAdapter> adapterProvider) {  
    this.addressServiceProvider = addressServiceProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SelectAddressActivity instance) {
    // Address service is set before the adapter; if the first get throws, the adapter field stays
    // untouched.
    injectAddressService(instance, addressServiceProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<SelectAddressActivity> create(Provider<AddressService> addressServiceProvider, Provider<SelectAddressAdapter> adapterProvider) {  
    return new SelectAddressActivity_MembersInjector(addressServiceProvider, adapterProvider);
  }

  public static void injectAddressService(SelectAddressActivity instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Assigns whatever it is given, null included, with no check.
   */
  public static void injectAdapter(SelectAddressActivity instance, SelectAddressAdapter adapter) {
    instance.adapter = adapter;
  }
}
