/*
 * Produces a fully wired AppProductImageProvider. get calls the no-argument constructor, then
 * fills four fields (layout configuration, photo service and the two config load providers) using
 * the static setters of AppProductImageProvider_MembersInjector before returning the object.
 * create only stores the Providers, and nothing is resolved until get runs.
 */
package com.dalsadex.service;

import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppProductImageProvider_Factory implements Factory<AppProductImageProvider> {
  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  /**
   * Despite its name, this field is a Provider that yields a ProductConfigLoadProvider, not the
   * load provider itself.
   */
  private final Provider<ProductConfigLoadProvider> productConfigLoadProvider;

  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  private AppProductImageProvider_Factory(
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
    this.productConfigLoadProvider = productConfigLoadProvider;
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }

  /**
   * Builds a new instance on every call and queries each of the four providers once. The object is
   * returned only after all four setters have run, so callers never receive it half-filled.
   */
  @Override
  public AppProductImageProvider get() {
    AppProductImageProvider instance = newInstance();
    AppProductImageProvider_MembersInjector.injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    AppProductImageProvider_MembersInjector.injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
    AppProductImageProvider_MembersInjector.injectProductConfigLoadProvider(instance, productConfigLoadProvider.get());
    AppProductImageProvider_MembersInjector.injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
    return instance;
  }

  public static AppProductImageProvider_Factory create(
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    return new AppProductImageProvider_Factory(layoutConfigServiceProvider, googlePhotosServiceProvider, productConfigLoadProvider, backgroundConfigLoadProvider);
  }

  /**
   * All dependencies arrive through fields, which is why the constructor takes nothing and get
   * must run the setters afterwards.
   */
  public static AppProductImageProvider newInstance() {
    return new AppProductImageProvider();
  }
}
