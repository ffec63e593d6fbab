/*
 * Supplies an AuthAPIProvider by resolving an ApiHostProvider, an OkHttp Interceptor and an
 * ApiFactory, then passing them to ApiModule.INSTANCE. Callers get an instance through create,
 * which only stores the three providers. Each get() resolves all three again and runs the module
 * method again, because this class keeps no result between calls.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.AuthAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideAuthApiProviderFactory implements Factory<AuthAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiModule_ProvideAuthApiProviderFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<Interceptor> interceptorProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public AuthAPIProvider get() {
    // Java evaluates arguments left to right, so the host is resolved before the interceptor, and
    // the interceptor before the factory.
    return provideAuthApiProvider(apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvideAuthApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvideAuthApiProviderFactory(apiHostProvider, interceptorProvider, apiFactoryProvider);
  }

  public static AuthAPIProvider provideAuthApiProvider(ApiHostProvider apiHost,
      Interceptor interceptor, ApiFactory apiFactory) {
    // checkNotNullFromProvides throws if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthApiProvider(apiHost, interceptor, apiFactory));
  }
}
