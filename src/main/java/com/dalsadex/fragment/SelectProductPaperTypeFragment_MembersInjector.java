/*
 * Dagger members injector for SelectProductPaperTypeFragment that wraps a single
 * ProductConfigService provider. Its injectMembers returns at once and leaves the fragment it
 * receives as it was.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProductPaperTypeFragment_MembersInjector implements MembersInjector<SelectProductPaperTypeFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductPaperTypeFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Same as the constructor: each call returns a separate injector holding this provider.
   */
  public static MembersInjector<SelectProductPaperTypeFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductPaperTypeFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductPaperTypeFragment instance) {
  }
}
