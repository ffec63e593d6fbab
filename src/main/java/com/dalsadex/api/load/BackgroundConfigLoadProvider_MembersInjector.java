/*
 * Sets the context and public config API on a BackgroundConfigLoadProvider that already exists.
 * Each injectMembers call asks both stored providers for a value and passes it to the matching
 * static setter, with the context set before the config API.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BackgroundConfigLoadProvider_MembersInjector implements MembersInjector<BackgroundConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private BackgroundConfigLoadProvider_MembersInjector(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  public static MembersInjector<BackgroundConfigLoadProvider> create(
      Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new BackgroundConfigLoadProvider_MembersInjector(contextProvider, publicConfigApiProvider);
  }

  @Override
  public void injectMembers(BackgroundConfigLoadProvider instance) {
    // Because the providers are queried on every call, running injectMembers again on the same
    // object overwrites both fields with new provider results.
    injectContext(instance, contextProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields must be visible in this package.
   * BackgroundConfigLoadProvider_Factory calls the same setters after its own construction step.
   */
  public static void injectContext(BackgroundConfigLoadProvider instance, Application context) {
    instance.context = context;
  }

  public static void injectPublicConfigApi(BackgroundConfigLoadProvider instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }
}
