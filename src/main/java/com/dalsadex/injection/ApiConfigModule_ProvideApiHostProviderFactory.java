/*
 * Supplies an ApiHostProvider for injection by fetching the Application and PropertiesService from
 * their providers and passing them to ApiConfigModule.INSTANCE.provideApiHostProvider. Instances
 * are built only through create, and the static provideApiHostProvider lets callers that already
 * hold both values skip the providers.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiHostProvider;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiConfigModule_ProvideApiHostProviderFactory implements Factory<ApiHostProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private ApiConfigModule_ProvideApiHostProviderFactory(Provider<Application> contextProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.contextProvider = contextProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public ApiHostProvider get() {
    // Each call asks both providers again, so whether the same ApiHostProvider comes back depends
    // on those providers and the module, not on this class.
    return provideApiHostProvider(contextProvider.get(), propertiesServiceProvider.get());
  }

  public static ApiConfigModule_ProvideApiHostProviderFactory create(
      Provider<Application> contextProvider, Provider<PropertiesService> propertiesServiceProvider) {
    return new ApiConfigModule_ProvideApiHostProviderFactory(contextProvider, propertiesServiceProvider);
  }

  public static ApiHostProvider provideApiHostProvider(Application context,
      PropertiesService propertiesService) {
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.provideApiHostProvider(context, propertiesService));
  }
}
