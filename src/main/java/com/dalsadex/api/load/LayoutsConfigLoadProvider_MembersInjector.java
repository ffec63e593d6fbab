/*
 * Fills the context and public config API fields of a LayoutsConfigLoadProvider created elsewhere.
 * On every injectMembers call, each stored provider is asked for one value, and that value is
 * written by the matching static setter, context first and config API second.
 */
package com.dalsadex.api.load;

import android.app.Application;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LayoutsConfigLoadProvider_MembersInjector implements MembersInjector<LayoutsConfigLoadProvider> {
  private final Provider<Application> contextProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private LayoutsConfigLoadProvider_MembersInjector(Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.contextProvider = contextProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  public static MembersInjector<LayoutsConfigLoadProvider> create(
      Provider<Application> contextProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new LayoutsConfigLoadProvider_MembersInjector(contextProvider, publicConfigApiProvider);
  }

  @Override
  public void injectMembers(LayoutsConfigLoadProvider instance) {
    // A second injectMembers call on the same object fetches from the providers again and
    // overwrites both fields.
    injectContext(instance, contextProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
  }

  /**
   * The setters assign the fields directly, so the fields must be visible in this package.
   * LayoutsConfigLoadProvider_Factory reuses these setters when it builds new objects.
   */
  public static void injectContext(LayoutsConfigLoadProvider instance, Application context) {
    instance.context = context;
  }

  public static void injectPublicConfigApi(LayoutsConfigLoadProvider instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }
}
