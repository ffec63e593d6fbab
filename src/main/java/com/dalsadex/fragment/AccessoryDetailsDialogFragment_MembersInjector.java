/*
 * Sets the PricesService field of an already created AccessoryDetailsDialogFragment, fetching the
 * value from the stored Provider each time injectMembers runs.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccessoryDetailsDialogFragment_MembersInjector implements MembersInjector<AccessoryDetailsDialogFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private AccessoryDetailsDialogFragment_MembersInjector(
      Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public void injectMembers(AccessoryDetailsDialogFragment instance) {
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static MembersInjector<AccessoryDetailsDialogFragment> create(
      Provider<PricesService> pricesServiceProvider) {
    return new AccessoryDetailsDialogFragment_MembersInjector(pricesServiceProvider);
  }

  public static void injectPricesService(AccessoryDetailsDialogFragment instance,
      PricesService pricesService) {
    // Direct assignment, so calling injectMembers again on the same fragment replaces the earlier
    // service with whatever the provider returns now.
    instance.pricesService = pricesService;
  }
}
