/*
 * Fills the context and public config API fields of an AccessoriesConfigLoadProvider built by
 * other code. Each injectMembers call pulls one value from each stored provider and hands it to
 * the matching static setter, context first, then the config API.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccessoriesConfigLoadProvider_MembersInjector implements MembersInjector<AccessoriesConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private AccessoriesConfigLoadProvider_MembersInjector(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  public static MembersInjector<AccessoriesConfigLoadProvider> create(
      Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new AccessoriesConfigLoadProvider_MembersInjector(contextProvider, publicConfigApiProvider);
  }

  @Override
  public void injectMembers(AccessoriesConfigLoadProvider instance) {
    // The providers are read on every call, so injecting the same object twice replaces both
    // fields with whatever the providers return the second time.
    injectContext(instance, contextProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
  }

  /**
   * The setters assign the fields directly, which requires them to be visible in this package.
   * AccessoriesConfigLoadProvider_Factory also uses these setters.
   */
  public static void injectContext(AccessoriesConfigLoadProvider instance, Application context) {
    instance.context = context;
  }

  public static void injectPublicConfigApi(AccessoriesConfigLoadProvider instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }
}
