/*
 * Supplies an okhttp3 Interceptor from
 * ApiConfigModule.INSTANCE.providePublicLocalizedRequestInterceptor, fed with the Application, a
 * device token, an app version name and an ApiFactory drawn from their providers on each get. Its
 * shape matches the protected and public interceptor factories; only the module method differs.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> contextProvider;

  private final Provider<String> deviceTokenProvider;

  private final Provider<String> appVersionNameProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceTokenProvider = deviceTokenProvider;
    this.appVersionNameProvider = appVersionNameProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public Interceptor get() {
    // The arguments keep a fixed order: context, device token, version name, apiFactory; the two
    // Strings differ only by position.
    return providePublicLocalizedRequestInterceptor(contextProvider.get(), deviceTokenProvider.get(), appVersionNameProvider.get(), apiFactoryProvider.get());
  }

  /**
   * Both String providers share a type, so passing them to create in the wrong order compiles and
   * silently swaps token and version name.
   */
  public static ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory create(
      Provider<Application> contextProvider, Provider<String> deviceTokenProvider,
      Provider<String> appVersionNameProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory(contextProvider, deviceTokenProvider, appVersionNameProvider, apiFactoryProvider);
  }

  public static Interceptor providePublicLocalizedRequestInterceptor(Application context,
      String deviceToken, String versionName, ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.providePublicLocalizedRequestInterceptor(context, deviceToken, versionName, apiFactory));
  }
}
