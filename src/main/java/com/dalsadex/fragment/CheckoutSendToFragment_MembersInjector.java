/*
 * Injects the properties, checkout and order services into an existing CheckoutSendToFragment. The
 * constructor keeps one Provider per service; injectMembers asks each for a value in that order
 * and assigns it through a public static setter, which other code may also call to set a single
 * field.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutSendToFragment_MembersInjector implements MembersInjector<CheckoutSendToFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private CheckoutSendToFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public void injectMembers(CheckoutSendToFragment instance) {
    // The three assignments are separate statements, so if a provider throws, the fields assigned
    // before it keep their new values and the rest stay as they were.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
  }

  /**
   * Arguments follow the order properties, checkout, order; the three Provider types differ, so a
   * swapped call does not compile.
   */
  public static MembersInjector<CheckoutSendToFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider) {
    return new CheckoutSendToFragment_MembersInjector(propertiesServiceProvider, checkoutServiceProvider, orderServiceProvider);
  }

  public static void injectPropertiesService(CheckoutSendToFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectCheckoutService(CheckoutSendToFragment instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectOrderService(CheckoutSendToFragment instance,
      OrderService orderService) {
    instance.orderService = orderService;
  }
}
