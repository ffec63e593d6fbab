/*
 * Supplies an okhttp3 Interceptor by taking the Application, a device token, an app version name
 * and an ApiFactory from four providers and passing them to
 * ApiConfigModule.INSTANCE.provideProtectedRequestInterceptor. The result is checked for null
 * before it is returned, and each get re-reads every provider.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiConfigModule_ProvideProtectedRequestInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> contextProvider;

  /**
   * deviceTokenProvider and appVersionNameProvider are both Provider<String>, so the compiler
   * cannot catch them being swapped; their position in create and the constructor is what tells
   * them apart.
   */
  private final Provider<String> deviceTokenProvider;

  private final Provider<String> appVersionNameProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiConfigModule_ProvideProtectedRequestInterceptorFactory(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceTokenProvider = deviceTokenProvider;
    this.appVersionNameProvider = appVersionNameProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideProtectedRequestInterceptor(contextProvider.get(), deviceTokenProvider.get(), appVersionNameProvider.get(), apiFactoryProvider.get());
  }

  public static ApiConfigModule_ProvideProtectedRequestInterceptorFactory create(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new ApiConfigModule_ProvideProtectedRequestInterceptorFactory(contextProvider, deviceTokenProvider, appVersionNameProvider, apiFactoryProvider);
  }

  public static Interceptor provideProtectedRequestInterceptor(Application context,
      String deviceToken, String versionName, ApiFactory apiFactory) {
    // A null interceptor from the module makes checkNotNullFromProvides throw instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.provideProtectedRequestInterceptor(context, deviceToken, versionName, apiFactory));
  }
}
