/*
 * Makes LayoutsConfigLoadProvider objects for Dagger. get calls the no-argument constructor, then
 * fills the application context and public config API from the two stored providers. The filling
 * is done by LayoutsConfigLoadProvider_MembersInjector's static setters, which the injector also
 * uses on its own.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutsConfigLoadProvider_Factory implements Factory<LayoutsConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private LayoutsConfigLoadProvider_Factory(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public LayoutsConfigLoadProvider get() {
    // Both fields are assigned only after the constructor finishes, so any use of them must wait
    // until get has returned the object.
    LayoutsConfigLoadProvider instance = newInstance();
    LayoutsConfigLoadProvider_MembersInjector.injectContext(instance, contextProvider.get());
    LayoutsConfigLoadProvider_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    return instance;
  }

  public static LayoutsConfigLoadProvider_Factory create(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new LayoutsConfigLoadProvider_Factory(contextProvider, publicConfigApiProvider);
  }

  public static LayoutsConfigLoadProvider newInstance() {
    return new LayoutsConfigLoadProvider();
  }
}
