/*
 * Writes the context and public config API into a ProductConfigLoadProvider that was built by
 * other code. Each injectMembers call takes one value from each stored provider and passes it to
 * the matching static setter, first the context, then the config API.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductConfigLoadProvider_MembersInjector implements MembersInjector<ProductConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private ProductConfigLoadProvider_MembersInjector(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  public static MembersInjector<ProductConfigLoadProvider> create(
      Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new ProductConfigLoadProvider_MembersInjector(contextProvider, publicConfigApiProvider);
  }

  @Override
  public void injectMembers(ProductConfigLoadProvider instance) {
    // The providers are consulted on every call, so injecting the same object again replaces both
    // fields with the providers' latest results.
    injectContext(instance, contextProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields must be visible in this package.
   * ProductConfigLoadProvider_Factory calls these same setters right after construction.
   */
  public static void injectContext(ProductConfigLoadProvider instance, Application context) {
    instance.context = context;
  }

  public static void injectPublicConfigApi(ProductConfigLoadProvider instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }
}
