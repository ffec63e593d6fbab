/*
 * Builds a PublicConfigAPIProvider, the one API provider in this package whose module method also
 * takes the Application and a PropertiesService. The API host, Interceptor and ApiFactory are
 * passed along as well. create stores all five providers, and get() resolves them every time it is
 * called before delegating to ApiModule.INSTANCE. The result is checked for null before it is
 * returned, so a null from the module raises an exception instead of being injected.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvidePublicConfigApiProviderFactory implements Factory<PublicConfigAPIProvider> {
  /**
   * Although it is named contextProvider, it is typed to Application, so the module always
   * receives the application object, not some other Context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<ApiHostProvider> apiHostProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * PropertiesService is the extra input that sets this factory apart from the other ApiModule
   * provider factories shown.
   */
  private final Provider<PropertiesService> propertiesServiceProvider;

  private ApiModule_ProvidePublicConfigApiProviderFactory(Provider<Application> contextProvider,
      Provider<ApiHostProvider> apiHostProvider, Provider<Interceptor> interceptorProvider,
      Provider<ApiFactory> apiFactoryProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiHostProvider = apiHostProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public PublicConfigAPIProvider get() {
    // The five providers are resolved left to right on each call: context first, propertiesService
    // last. Nothing from an earlier call is reused.
    return providePublicConfigApiProvider(contextProvider.get(), apiHostProvider.get(), interceptorProvider.get(), apiFactoryProvider.get(), propertiesServiceProvider.get());
  }

  public static ApiModule_ProvidePublicConfigApiProviderFactory create(
      Provider<Application> contextProvider, Provider<ApiHostProvider> apiHostProvider,
      Provider<Interceptor> interceptorProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ApiModule_ProvidePublicConfigApiProviderFactory(contextProvider, apiHostProvider, interceptorProvider, apiFactoryProvider, propertiesServiceProvider);
  }

  public static PublicConfigAPIProvider providePublicConfigApiProvider(Application context,
      ApiHostProvider apiHost, Interceptor interceptor, ApiFactory apiFactory,
      PropertiesService propertiesService) {
    // checkNotNullFromProvides throws when the module returns null, so callers of get() never see
    // null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePublicConfigApiProvider(context, apiHost, interceptor, apiFactory, propertiesService));
  }
}
