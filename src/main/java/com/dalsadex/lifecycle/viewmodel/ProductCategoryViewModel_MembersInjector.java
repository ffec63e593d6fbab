/*
 * Injects the single PublicConfigAPIProvider dependency of a ProductCategoryViewModel.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductCategoryViewModel_MembersInjector
    implements MembersInjector<ProductCategoryViewModel> {
  private final Provider<PublicConfigAPIProvider> configAPIProvider;

  private ProductCategoryViewModel_MembersInjector(
      Provider<PublicConfigAPIProvider> configAPIProvider) {
    this.configAPIProvider = configAPIProvider;
  }

  /**
   * Calls get on the stored provider each time, so every injected view model receives whatever
   * that binding yields at that moment. The view model field shares the name of this injector's
   * provider field but holds the resolved value, not the Dagger provider.
   */
  @Override
  public void injectMembers(ProductCategoryViewModel instance) {
    instance.configAPIProvider = configAPIProvider.get();
  }

  public static MembersInjector<ProductCategoryViewModel> create(
      Provider<PublicConfigAPIProvider> configAPIProvider) {
    return new ProductCategoryViewModel_MembersInjector(configAPIProvider);
  }

  public static void injectConfigAPIProvider(
      ProductCategoryViewModel instance, PublicConfigAPIProvider configAPIProvider) {
    instance.configAPIProvider = configAPIProvider;
  }
}
