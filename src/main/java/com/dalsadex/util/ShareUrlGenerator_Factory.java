/*
 * Produces ShareUrlGenerator instances: get creates one with the no-argument constructor, then
 * sets pricesService and publicApi through ShareUrlGenerator_MembersInjector's static methods.
 * Each get call builds a new generator and fetches both dependencies once.
 */
package com.dalsadex.util;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PublicAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareUrlGenerator_Factory implements Factory<ShareUrlGenerator> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private ShareUrlGenerator_Factory(Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public ShareUrlGenerator get() {
    // Dependencies are set only after the constructor returns, so the ShareUrlGenerator
    // constructor runs with both fields unset.
    ShareUrlGenerator instance = newInstance();
    ShareUrlGenerator_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    ShareUrlGenerator_MembersInjector.injectPublicApi(instance, publicApiProvider.get());
    return instance;
  }

  public static ShareUrlGenerator_Factory create(Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider) {
    return new ShareUrlGenerator_Factory(pricesServiceProvider, publicApiProvider);
  }

  // Returns a generator with neither field assigned; callers using it directly must inject both.
  public static ShareUrlGenerator newInstance() {
    return new ShareUrlGenerator();
  }
}
