/*
 * Builds a ProtectedAPIProvider from an ApiHostProvider, an OkHttp Interceptor and an ApiFactory,
 * which ApiModule.INSTANCE combines. create wraps the three providers. get() resolves them on
 * every call and passes them to the static provide method. That method rejects a null module
 * result, and nothing is cached here.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideProtectedApiProviderFactory implements Factory<ProtectedAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * The constructor is private, so create is the only way to get an instance; the providers are
   * stored unresolved until get() runs.
   */
  private ApiModule_ProvideProtectedApiProviderFactory(Provider<ApiHostProvider> apiHostProvider,
      Provider<Interceptor> interceptorProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ProtectedAPIProvider get() {
    return provideProtectedApiProvider(apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvideProtectedApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvideProtectedApiProviderFactory(apiHostProvider, interceptorProvider, apiFactoryProvider);
  }

  /**
   * Because this method is static, code that already holds the three dependencies can call it
   * directly without Provider wrappers.
   */
  public static ProtectedAPIProvider provideProtectedApiProvider(ApiHostProvider apiHost,
      Interceptor interceptor, ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProtectedApiProvider(apiHost, interceptor, apiFactory));
  }
}
