package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes ProductConfigService into SelectProductPaperTypeFragment's field directly. Its name and
 * visibility are fixed by this assignment.
 */
public final class SelectProductPaperTypeFragment_MembersInjector implements MembersInjector<SelectProductPaperTypeFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductPaperTypeFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<SelectProductPaperTypeFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductPaperTypeFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductPaperTypeFragment instance) {
    // get() runs on every injection. Sharing across fragments depends only on the binding's scope.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(SelectProductPaperTypeFragment instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
