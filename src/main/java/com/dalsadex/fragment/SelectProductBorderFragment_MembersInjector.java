/*
 * Dagger members injector for SelectProductBorderFragment that keeps a ProductConfigService
 * provider given at construction. Calling injectMembers on a fragment leaves every field of that
 * fragment unchanged.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProductBorderFragment_MembersInjector implements MembersInjector<SelectProductBorderFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductBorderFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Static entry point that wraps the given provider in a new injector on every call.
   */
  public static MembersInjector<SelectProductBorderFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductBorderFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductBorderFragment instance) {
  }
}
