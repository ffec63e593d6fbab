/*
 * Dagger members injector for SelectProductContentFormatFragment that is constructed with one
 * ProductConfigService provider. Its injectMembers method assigns nothing, so the fragment passed
 * in keeps the field values it already had.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProductContentFormatFragment_MembersInjector implements MembersInjector<SelectProductContentFormatFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductContentFormatFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Builds a new injector around the supplied provider; no instance is cached between calls.
   */
  public static MembersInjector<SelectProductContentFormatFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductContentFormatFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductContentFormatFragment instance) {
  }
}
