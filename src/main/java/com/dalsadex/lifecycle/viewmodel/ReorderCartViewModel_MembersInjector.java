/*
 * Sets the address and order services on a ReorderCartViewModel from two stored Dagger providers,
 * resolved when injectMembers runs rather than when create builds the injector; the two static
 * setters assign either field directly.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.OrderService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReorderCartViewModel_MembersInjector implements MembersInjector<ReorderCartViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private ReorderCartViewModel_MembersInjector(
      Provider<AddressService> addressServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
  }

  /**
   * addressService is resolved and written before orderService, so a failing order service get
   * leaves the address already set. Calling this again on the same instance replaces both fields.
   */
  @Override
  public void injectMembers(ReorderCartViewModel instance) {
    instance.addressService = addressServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
  }

  public static MembersInjector<ReorderCartViewModel> create(
      Provider<AddressService> addressServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    return new ReorderCartViewModel_MembersInjector(addressServiceProvider, orderServiceProvider);
  }

  public static void injectAddressService(
      ReorderCartViewModel instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectOrderService(
      ReorderCartViewModel instance, OrderService orderService) {
    instance.orderService = orderService;
  }
}
