/*
 * Produces BackgroundConfigLoadProvider objects for Dagger. get builds a new one with its
 * no-argument constructor, then sets its application context and public config API from the two
 * stored providers. The static setters of BackgroundConfigLoadProvider_MembersInjector do the
 * writing, so this factory and that injector fill the fields the same way.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackgroundConfigLoadProvider_Factory implements Factory<BackgroundConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private BackgroundConfigLoadProvider_Factory(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public BackgroundConfigLoadProvider get() {
    // The context and config API are written only after construction, so the constructor cannot
    // use them; they become available once get returns.
    BackgroundConfigLoadProvider instance = newInstance();
    BackgroundConfigLoadProvider_MembersInjector.injectContext(instance, contextProvider.get());
    BackgroundConfigLoadProvider_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    return instance;
  }

  public static BackgroundConfigLoadProvider_Factory create(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new BackgroundConfigLoadProvider_Factory(contextProvider, publicConfigApiProvider);
  }

  public static BackgroundConfigLoadProvider newInstance() {
    return new BackgroundConfigLoadProvider();
  }
}
