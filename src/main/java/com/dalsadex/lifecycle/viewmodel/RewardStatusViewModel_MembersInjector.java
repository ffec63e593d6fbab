/*
 * Sets the service fields of a RewardStatusViewModel that was built elsewhere. create keeps one
 * Provider per dependency. Each injectMembers call pulls one value from each Provider and passes
 * it to the static setters, which assign the fields directly.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RewardStatusViewModel_MembersInjector implements MembersInjector<RewardStatusViewModel> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private RewardStatusViewModel_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  /**
   * Values are fetched here, not in create, so each call gets whatever its provider yields at that
   * moment. Whether two view models share one service is up to the provider.
   */
  @Override
  public void injectMembers(RewardStatusViewModel instance) {
    injectPricesService(instance, pricesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
  }

  public static MembersInjector<RewardStatusViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new RewardStatusViewModel_MembersInjector(pricesServiceProvider, protectedApiProvider);
  }

  public static void injectPricesService(RewardStatusViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectProtectedApi(RewardStatusViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
