package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ProductConfigService directly to SelectProductBorderFragment's field. That field must
 * remain accessible from this package.
 */
public final class SelectProductBorderFragment_MembersInjector implements MembersInjector<SelectProductBorderFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductBorderFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<SelectProductBorderFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductBorderFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductBorderFragment instance) {
    // Each injection calls get() once. Scoping of the binding decides whether fragments share one
    // service.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(SelectProductBorderFragment instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
