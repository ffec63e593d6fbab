/*
 * Supplies an UploadAPIProvider from just an ApiHostProvider and an ApiFactory; unlike the other
 * ApiModule provider factories here, it takes no Interceptor. get() resolves both providers on
 * each call and passes them to ApiModule.INSTANCE.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.UploadAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiModule_ProvideUploadApiProviderFactory implements Factory<UploadAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiModule_ProvideUploadApiProviderFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public UploadAPIProvider get() {
    // The host is resolved before the factory, and both are fetched fresh on every call.
    return provideUploadApiProvider(apiHostProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvideUploadApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvideUploadApiProviderFactory(apiHostProvider, apiFactoryProvider);
  }

  public static UploadAPIProvider provideUploadApiProvider(ApiHostProvider apiHost,
      ApiFactory apiFactory) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUploadApiProvider(apiHost, apiFactory));
  }
}
