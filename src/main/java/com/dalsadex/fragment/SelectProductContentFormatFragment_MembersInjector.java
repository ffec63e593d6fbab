package com.dalsadex.fragment;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ProductConfigService directly to SelectProductContentFormatFragment's field, so the
 * field must stay non-private.
 */
public final class SelectProductContentFormatFragment_MembersInjector implements MembersInjector<SelectProductContentFormatFragment> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductContentFormatFragment_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<SelectProductContentFormatFragment> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductContentFormatFragment_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductContentFormatFragment instance) {
    // One get() per injection. A second injection of the same fragment overwrites the field with
    // the provider's next result.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(SelectProductContentFormatFragment instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
