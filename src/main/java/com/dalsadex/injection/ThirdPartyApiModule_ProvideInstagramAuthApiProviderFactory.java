/*
 * Supplies an InstagramAuthAPIProvider for injection: get() pulls an ApiFactory from the held
 * provider and passes it to the provider method on ThirdPartyApiModule's static INSTANCE.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.service.InstagramAuthAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory implements Factory<InstagramAuthAPIProvider> {
  private final Provider<ApiFactory> apiFactoryProvider;

  private ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory(
      Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public InstagramAuthAPIProvider get() {
    // Nothing is cached here; every call asks the provider again and reruns the module method.
    return provideInstagramAuthApiProvider(apiFactoryProvider.get());
  }

  public static ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory create(
      Provider<ApiFactory> apiFactoryProvider) {
    return new ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory(apiFactoryProvider);
  }

  public static InstagramAuthAPIProvider provideInstagramAuthApiProvider(ApiFactory apiFactory) {
    // A null from the module fails here with an exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(
        ThirdPartyApiModule.INSTANCE.provideInstagramAuthApiProvider(apiFactory));
  }
}
