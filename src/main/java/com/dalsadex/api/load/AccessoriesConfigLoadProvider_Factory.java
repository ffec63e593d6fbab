/*
 * Creates AccessoriesConfigLoadProvider objects. get makes a new one with the no-argument
 * constructor, then assigns the application context and the public config API from two stored
 * providers. The assignment goes through AccessoriesConfigLoadProvider_MembersInjector's static
 * setters, so this factory and that injector fill the same two fields.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccessoriesConfigLoadProvider_Factory implements Factory<AccessoriesConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private AccessoriesConfigLoadProvider_Factory(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public AccessoriesConfigLoadProvider get() {
    // Both fields are still unset while the constructor runs, so code in the new object that needs
    // them works only after get returns.
    AccessoriesConfigLoadProvider instance = newInstance();
    AccessoriesConfigLoadProvider_MembersInjector.injectContext(instance, contextProvider.get());
    AccessoriesConfigLoadProvider_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    return instance;
  }

  public static AccessoriesConfigLoadProvider_Factory create(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new AccessoriesConfigLoadProvider_Factory(contextProvider, publicConfigApiProvider);
  }

  public static AccessoriesConfigLoadProvider newInstance() {
    return new AccessoriesConfigLoadProvider();
  }
}
