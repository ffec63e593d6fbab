/*
 * Writes four dependencies into an AppProductImageProvider that already exists. create keeps one
 * Provider for each, and injectMembers pulls a value from every Provider and hands it to the
 * matching static setter. AppProductImageProvider_Factory calls the same setters right after it
 * constructs an instance, so factory-built objects and separately injected ones are wired by
 * identical code.
 */
package com.dalsadex.service;

import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * These providers are separate from the factory's, so the two can hand out different instances if
 * they were created from different Providers.
 */
public final class AppProductImageProvider_MembersInjector implements MembersInjector<AppProductImageProvider> {
  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  private final Provider<ProductConfigLoadProvider> productConfigLoadProvider;

  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  private AppProductImageProvider_MembersInjector(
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
   * Re-injecting an instance replaces all four fields with fresh values from the providers, and no
   * earlier value is kept.
   */
  @Override
  public void injectMembers(AppProductImageProvider instance) {
    injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
    injectProductConfigLoadProvider(instance, productConfigLoadProvider.get());
    injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
  }

  public static MembersInjector<AppProductImageProvider> create(
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    return new AppProductImageProvider_MembersInjector(layoutConfigServiceProvider, googlePhotosServiceProvider, productConfigLoadProvider, backgroundConfigLoadProvider);
  }

  public static void injectLayoutConfigService(AppProductImageProvider instance,
      LayoutConfigService layoutConfigService) {
    instance.layoutConfigService = layoutConfigService;
  }

  public static void injectGooglePhotosService(AppProductImageProvider instance,
      GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }

  /**
   * The parameter shares its name with this class's Provider field, but it is the resolved
   * ProductConfigLoadProvider value, not a Provider.
   */
  public static void injectProductConfigLoadProvider(AppProductImageProvider instance,
      ProductConfigLoadProvider productConfigLoadProvider) {
    instance.productConfigLoadProvider = productConfigLoadProvider;
  }

  /**
   * A direct assignment, so backgroundConfigLoadProvider in AppProductImageProvider needs at least
   * package access.
   */
  public static void injectBackgroundConfigLoadProvider(AppProductImageProvider instance,
      BackgroundConfigLoadProvider backgroundConfigLoadProvider) {
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }
}
