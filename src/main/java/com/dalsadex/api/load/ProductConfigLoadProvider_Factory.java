/*
 * Supplies ProductConfigLoadProvider objects to Dagger. get creates one with the no-argument
 * constructor and then sets the application context and public config API from two stored
 * providers. The setting is done by ProductConfigLoadProvider_MembersInjector's static methods, so
 * a factory-built object ends up in the same state as an injected one.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductConfigLoadProvider_Factory implements Factory<ProductConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private ProductConfigLoadProvider_Factory(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public ProductConfigLoadProvider get() {
    // The two fields are still unset inside the constructor and are usable only once get has
    // returned the object.
    ProductConfigLoadProvider instance = newInstance();
    ProductConfigLoadProvider_MembersInjector.injectContext(instance, contextProvider.get());
    ProductConfigLoadProvider_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    return instance;
  }

  public static ProductConfigLoadProvider_Factory create(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new ProductConfigLoadProvider_Factory(contextProvider, publicConfigApiProvider);
  }

  public static ProductConfigLoadProvider newInstance() {
    return new ProductConfigLoadProvider();
  }
}
