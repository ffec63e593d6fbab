/*
 * Builds an InstagramMediaAPIProvider for injection by taking the ApiFactory that the held
 * provider returns and passing it to ThirdPartyApiModule.INSTANCE; no module object is stored,
 * since it is reached statically.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.service.InstagramMediaAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory implements Factory<InstagramMediaAPIProvider> {
  private final Provider<ApiFactory> apiFactoryProvider;

  private ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory(
      Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public InstagramMediaAPIProvider get() {
    // Each call fetches the ApiFactory anew and calls the module again; no result is kept.
    return provideInstagramMediaApiProvider(apiFactoryProvider.get());
  }

  public static ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory create(
      Provider<ApiFactory> apiFactoryProvider) {
    return new ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory(apiFactoryProvider);
  }

  public static InstagramMediaAPIProvider provideInstagramMediaApiProvider(ApiFactory apiFactory) {
    // Throws on a null from the module, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(
        ThirdPartyApiModule.INSTANCE.provideInstagramMediaApiProvider(apiFactory));
  }
}
