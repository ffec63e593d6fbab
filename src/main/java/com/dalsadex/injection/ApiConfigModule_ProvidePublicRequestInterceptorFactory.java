/*
 * Supplies an okhttp3 Interceptor by reading the Application, device token, app version name and
 * ApiFactory from their providers and passing them to
 * ApiConfigModule.INSTANCE.providePublicRequestInterceptor.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

/**
 * Each get call reads all four providers again, so a changed token or version name from a provider
 * that does not cache is picked up by the next interceptor built.
 */
public final class ApiConfigModule_ProvidePublicRequestInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> contextProvider;

  private final Provider<String> deviceTokenProvider;

  /**
   * Its position after deviceTokenProvider is what distinguishes this String provider from the
   * token.
   */
  private final Provider<String> appVersionNameProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiConfigModule_ProvidePublicRequestInterceptorFactory(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceTokenProvider = deviceTokenProvider;
    this.appVersionNameProvider = appVersionNameProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public Interceptor get() {
    return providePublicRequestInterceptor(contextProvider.get(), deviceTokenProvider.get(), appVersionNameProvider.get(), apiFactoryProvider.get());
  }

  public static ApiConfigModule_ProvidePublicRequestInterceptorFactory create(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new ApiConfigModule_ProvidePublicRequestInterceptorFactory(contextProvider, deviceTokenProvider, appVersionNameProvider, apiFactoryProvider);
  }

  /**
   * Callers that already hold the four values can call this directly; a null from the module makes
   * checkNotNullFromProvides throw.
   */
  public static Interceptor providePublicRequestInterceptor(Application context, String deviceToken,
      String versionName, ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.providePublicRequestInterceptor(context, deviceToken, versionName, apiFactory));
  }
}
