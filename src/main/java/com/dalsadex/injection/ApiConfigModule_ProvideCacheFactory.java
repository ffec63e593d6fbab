/*
 * Supplies an okhttp3 Cache by passing the Application from its provider to
 * ApiConfigModule.INSTANCE.provideCache; create is the only way to build the factory.
 */
package com.dalsadex.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

public final class ApiConfigModule_ProvideCacheFactory implements Factory<Cache> {
  private final Provider<Application> contextProvider;

  private ApiConfigModule_ProvideCacheFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get());
  }

  public static ApiConfigModule_ProvideCacheFactory create(
      Provider<Application> contextProvider) {
    return new ApiConfigModule_ProvideCacheFactory(contextProvider);
  }

  public static Cache provideCache(Application context) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands out a null
    // Cache.
    return Preconditions.checkNotNullFromProvides(ApiConfigModule.INSTANCE.provideCache(context));
  }
}
