/*
 * Supplies a PublicAPIProvider by resolving the API host, an OkHttp Interceptor and the ApiFactory
 * and passing them to ApiModule.INSTANCE. create records the three providers. get() resolves them
 * on each call and delegates to the static method, which returns the module's value after a null
 * check, so this class itself holds no built provider.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.PublicAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvidePublicApiProviderFactory implements Factory<PublicAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiModule_ProvidePublicApiProviderFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<Interceptor> interceptorProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public PublicAPIProvider get() {
    // All three providers are called here on every get(), in argument order: host, interceptor,
    // factory.
    return providePublicApiProvider(apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvidePublicApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvidePublicApiProviderFactory(apiHostProvider, interceptorProvider, apiFactoryProvider);
  }

  public static PublicAPIProvider providePublicApiProvider(ApiHostProvider apiHost,
      Interceptor interceptor, ApiFactory apiFactory) {
    // A null from the module makes checkNotNullFromProvides throw rather than return.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePublicApiProvider(apiHost, interceptor, apiFactory));
  }
}
