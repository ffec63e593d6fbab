/*
 * Provides a ProtectedKioskAPIProvider by pulling an ApiHostProvider, an OkHttp Interceptor and an
 * ApiFactory from their providers and passing them to ApiModule.INSTANCE. create captures the
 * providers, and get() resolves them on each call. The static method returns the module's value
 * only if it is non-null, so a failing dependency or a null result surfaces when get() is invoked.
 */
package com.dalsadex.injection;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideProtectedKioskApiProviderFactory implements Factory<ProtectedKioskAPIProvider> {
  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Only create calls this constructor; it stores the providers without calling them.
   */
  private ApiModule_ProvideProtectedKioskApiProviderFactory(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ProtectedKioskAPIProvider get() {
    // The arguments are evaluated left to right: the host first, then the interceptor, then the
    // factory.
    return provideProtectedKioskApiProvider(apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get());
  }

  public static ApiModule_ProvideProtectedKioskApiProviderFactory create(
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ApiModule_ProvideProtectedKioskApiProviderFactory(apiHostProvider, interceptorProvider, apiFactoryProvider);
  }

  public static ProtectedKioskAPIProvider provideProtectedKioskApiProvider(ApiHostProvider apiHost,
      Interceptor interceptor, ApiFactory apiFactory) {
    // checkNotNullFromProvides throws if the module hands back null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideProtectedKioskApiProvider(apiHost, interceptor, apiFactory));
  }
}
