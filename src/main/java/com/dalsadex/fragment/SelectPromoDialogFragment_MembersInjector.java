/*
 * Sets the pricesService field of a SelectPromoDialogFragment. create wraps a PricesService
 * provider, and injectMembers pulls a value on each call and passes it to injectPricesService for
 * a direct field assignment.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectPromoDialogFragment_MembersInjector implements MembersInjector<SelectPromoDialogFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private SelectPromoDialogFragment_MembersInjector(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<SelectPromoDialogFragment> create(
      Provider<PricesService> pricesServiceProvider) {
    return new SelectPromoDialogFragment_MembersInjector(pricesServiceProvider);
  }

  @Override
  public void injectMembers(SelectPromoDialogFragment instance) {
    injectPricesService(instance, pricesServiceProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it overwrites any value already
   * there.
   */
  public static void injectPricesService(SelectPromoDialogFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }
}
