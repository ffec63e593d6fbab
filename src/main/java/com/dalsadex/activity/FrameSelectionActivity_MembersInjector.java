package com.dalsadex.activity;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ProductConfigService on a FrameSelectionActivity by writing the field directly. The field
 * must stay non-private, and it gets whatever the provider returns.
 */
public final class FrameSelectionActivity_MembersInjector implements MembersInjector<FrameSelectionActivity> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public FrameSelectionActivity_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<FrameSelectionActivity> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new FrameSelectionActivity_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(FrameSelectionActivity instance) {
    // The provider is asked again on every injection. Whether that gives a shared or a fresh
    // service depends on the binding's scope.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(FrameSelectionActivity instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
