/*
 * Gives a CheckoutSendToViewModel its one CheckoutService. The service is fetched from a Dagger
 * Provider each time injectMembers runs and assigned straight to the model's field.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CheckoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutSendToViewModel_MembersInjector implements MembersInjector<CheckoutSendToViewModel> {
  private final Provider<CheckoutService> checkoutServiceProvider;

  private CheckoutSendToViewModel_MembersInjector(
      Provider<CheckoutService> checkoutServiceProvider) {
    this.checkoutServiceProvider = checkoutServiceProvider;
  }

  @Override
  public void injectMembers(CheckoutSendToViewModel instance) {
    // A null from the Provider is stored as is. A null instance fails only after the Provider has
    // already been read.
    injectCheckoutService(instance, checkoutServiceProvider.get());
  }

  public static MembersInjector<CheckoutSendToViewModel> create(
      Provider<CheckoutService> checkoutServiceProvider) {
    return new CheckoutSendToViewModel_MembersInjector(checkoutServiceProvider);
  }

  /**
   * Static, so a caller can set or replace the service without an injector instance.
   */
  public static void injectCheckoutService(CheckoutSendToViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }
}
