/*
 * Produces a ProtectedAuthAPIProvider by fetching the API host, an OkHttp Interceptor and the
 * ApiFactory from their providers and handing them to ApiModule.INSTANCE. A factory holds only the
 * providers given to create. Every get() call fetches the inputs again and asks the module for a
 * new result, and that result is checked for null before it is returned.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.ProtectedAuthAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideProtectedAuthApiProviderFactory implements Factory<ProtectedAuthAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiModule_ProvideProtectedAuthApiProviderFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<Interceptor> interceptorProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ProtectedAuthAPIProvider get() {
    // The host, interceptor and factory are resolved in that order, at call time rather than at
    // construction.
    return provideProtectedAuthApiProvider(apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvideProtectedAuthApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvideProtectedAuthApiProviderFactory(apiHostProvider, interceptorProvider, apiFactoryProvider);
  }

  public static ProtectedAuthAPIProvider provideProtectedAuthApiProvider(ApiHostProvider apiHost,
      Interceptor interceptor, ApiFactory apiFactory) {
    // The module's return value must be non-null; checkNotNullFromProvides throws otherwise.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProtectedAuthApiProvider(apiHost, interceptor, apiFactory));
  }
}
