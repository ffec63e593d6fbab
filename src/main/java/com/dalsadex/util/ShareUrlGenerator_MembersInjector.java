/*
 * Assigns the pricesService and publicApi fields of an existing ShareUrlGenerator from two stored
 * providers. injectMembers fetches prices first, then the public API provider, and stores each
 * through a static inject method. ShareUrlGenerator_Factory calls the same static methods after
 * construction, so both paths set the fields the same way.
 */
package com.dalsadex.util;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PublicAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareUrlGenerator_MembersInjector implements MembersInjector<ShareUrlGenerator> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private ShareUrlGenerator_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicApiProvider = publicApiProvider;
  }

  // Each call overwrites both fields with fresh provider results; a throw from the first provider
  // leaves publicApi unchanged.
  @Override
  public void injectMembers(ShareUrlGenerator instance) {
    injectPricesService(instance, pricesServiceProvider.get());
    injectPublicApi(instance, publicApiProvider.get());
  }

  public static MembersInjector<ShareUrlGenerator> create(
      Provider<PricesService> pricesServiceProvider, Provider<PublicAPIProvider> publicApiProvider) {
    return new ShareUrlGenerator_MembersInjector(pricesServiceProvider, publicApiProvider);
  }

  public static void injectPricesService(ShareUrlGenerator instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  // Plain assignment with no null check, so the field takes whatever the provider returned.
  public static void injectPublicApi(ShareUrlGenerator instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }
}
