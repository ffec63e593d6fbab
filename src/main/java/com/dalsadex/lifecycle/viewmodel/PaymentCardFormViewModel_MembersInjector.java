/*
 * Gives a PaymentCardFormViewModel its protected API provider and prices service, each fetched
 * from a Dagger provider when injectMembers runs rather than when create stores them.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PaymentCardFormViewModel_MembersInjector
    implements MembersInjector<PaymentCardFormViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private PaymentCardFormViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PricesService> pricesServiceProvider) {
    this.protectedApiProvider = protectedApiProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  /**
   * protectedApi is assigned before pricesService, so a failing get on the first provider leaves
   * both fields untouched.
   */
  @Override
  public void injectMembers(PaymentCardFormViewModel instance) {
    instance.protectedApi = protectedApiProvider.get();
    instance.pricesService = pricesServiceProvider.get();
  }

  public static MembersInjector<PaymentCardFormViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PricesService> pricesServiceProvider) {
    return new PaymentCardFormViewModel_MembersInjector(
        protectedApiProvider, pricesServiceProvider);
  }

  /**
   * Sets the field directly with a value already in hand, for callers that do not go through the
   * providers; a later injectMembers call overwrites it.
   */
  public static void injectProtectedApi(
      PaymentCardFormViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectPricesService(
      PaymentCardFormViewModel instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }
}
