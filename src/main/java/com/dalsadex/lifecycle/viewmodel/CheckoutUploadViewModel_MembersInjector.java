/*
 * Supplies a CheckoutUploadViewModel with a checkout service and an order service. Each
 * injectMembers call reads the two stored Providers and writes their values directly into the
 * model's fields through static setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.OrderService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutUploadViewModel_MembersInjector implements MembersInjector<CheckoutUploadViewModel> {
  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private CheckoutUploadViewModel_MembersInjector(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public void injectMembers(CheckoutUploadViewModel instance) {
    // checkoutService is set before orderService. If the first Provider throws, orderService keeps
    // its default, and neither value is checked for null.
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
  }

  /**
   * Only entry point, because the constructor is private. The two Providers have distinct types,
   * so a swapped order fails to compile.
   */
  public static MembersInjector<CheckoutUploadViewModel> create(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    return new CheckoutUploadViewModel_MembersInjector(checkoutServiceProvider, orderServiceProvider);
  }

  /**
   * Static setters, usable on their own to assign one field without an injector.
   */
  public static void injectCheckoutService(CheckoutUploadViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectOrderService(CheckoutUploadViewModel instance,
      OrderService orderService) {
    instance.orderService = orderService;
  }
}
