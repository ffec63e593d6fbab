/*
 * Builds a BrazeApiProvider from three dependencies, the Application, an ApiFactory and an okhttp3
 * Cache, each held as a provider. get() resolves all three and hands them to
 * ThirdPartyApiModule.INSTANCE, whose result must be non-null.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.api.ApiFactory;
import com.dalsadex.service.BrazeApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

public final class ThirdPartyApiModule_ProvideBrazeApiProviderFactory implements Factory<BrazeApiProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  private final Provider<Cache> cacheProvider;

  private ThirdPartyApiModule_ProvideBrazeApiProviderFactory(Provider<Application> contextProvider,
      Provider<ApiFactory> apiFactoryProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public BrazeApiProvider get() {
    // Java evaluates arguments left to right, so the context, then the ApiFactory, then the Cache
    // are resolved; if the ApiFactory provider throws, the Cache provider is never called.
    return provideBrazeApiProvider(contextProvider.get(), apiFactoryProvider.get(), cacheProvider.get());
  }

  public static ThirdPartyApiModule_ProvideBrazeApiProviderFactory create(
      Provider<Application> contextProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<Cache> cacheProvider) {
    // create() only stores the three providers; nothing is resolved until get().
    return new ThirdPartyApiModule_ProvideBrazeApiProviderFactory(contextProvider, apiFactoryProvider, cacheProvider);
  }

  public static BrazeApiProvider provideBrazeApiProvider(Application context, ApiFactory apiFactory,
      Cache cache) {
    return Preconditions.checkNotNullFromProvides(ThirdPartyApiModule.INSTANCE.provideBrazeApiProvider(context, apiFactory, cache));
  }
}
