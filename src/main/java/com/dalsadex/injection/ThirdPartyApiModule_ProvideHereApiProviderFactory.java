/*
 * Creates a HereAPIProvider for Dagger from an Application, an ApiFactory and an okhttp3 Cache.
 * The factory keeps three providers and resolves them only in get(), then passes the values to
 * ThirdPartyApiModule.INSTANCE.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.service.HereAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

public final class ThirdPartyApiModule_ProvideHereApiProviderFactory implements Factory<HereAPIProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private final Provider<Cache> cacheProvider;

  private ThirdPartyApiModule_ProvideHereApiProviderFactory(Provider<Application> contextProvider,
      Provider<ApiFactory> apiFactoryProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HereAPIProvider get() {
    // Arguments resolve in order context, ApiFactory, Cache; an exception from an earlier provider
    // stops the later ones from being asked.
    return provideHereApiProvider(contextProvider.get(), apiFactoryProvider.get(), cacheProvider.get());
  }

  public static ThirdPartyApiModule_ProvideHereApiProviderFactory create(
      Provider<Application> contextProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<Cache> cacheProvider) {
    return new ThirdPartyApiModule_ProvideHereApiProviderFactory(contextProvider, apiFactoryProvider, cacheProvider);
  }

  public static HereAPIProvider provideHereApiProvider(Application context, ApiFactory apiFactory,
      Cache cache) {
    // The module's return value is checked: null throws NullPointerException rather than reaching
    // an injection site.
    return Preconditions.checkNotNullFromProvides(ThirdPartyApiModule.INSTANCE.provideHereApiProvider(context, apiFactory, cache));
  }
}
