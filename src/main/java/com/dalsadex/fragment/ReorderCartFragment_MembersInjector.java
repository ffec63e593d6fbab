/*
 * Supplies a ReorderCartFragment with a CheckoutService and an AddressService taken from Dagger
 * providers. create holds the providers. injectMembers resolves the checkout service first and the
 * address service second, and hands each to a static setter that writes one field. The setters do
 * no checking, so whatever the provider returns, null included, is stored.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.CheckoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReorderCartFragment_MembersInjector implements MembersInjector<ReorderCartFragment> {
  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private ReorderCartFragment_MembersInjector(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<AddressService> addressServiceProvider) {
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<ReorderCartFragment> create(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<AddressService> addressServiceProvider) {
    return new ReorderCartFragment_MembersInjector(checkoutServiceProvider, addressServiceProvider);
  }

  @Override
  public void injectMembers(ReorderCartFragment instance) {
    // Values are fetched here, once per fragment injected, rather than in create.
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
  }

  public static void injectCheckoutService(ReorderCartFragment instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectAddressService(ReorderCartFragment instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }
}
