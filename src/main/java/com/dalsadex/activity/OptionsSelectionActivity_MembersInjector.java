/*
 * Dagger members injector for OptionsSelectionActivity. It holds one ProductConfigService provider
 * that is fixed at construction, and injectMembers returns without touching the activity instance
 * it is given.
 */
package com.dalsadex.activity;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsSelectionActivity_MembersInjector implements MembersInjector<OptionsSelectionActivity> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public OptionsSelectionActivity_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Returns a fresh injector on every call, wrapping exactly the provider passed in.
   */
  public static MembersInjector<OptionsSelectionActivity> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new OptionsSelectionActivity_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(OptionsSelectionActivity instance) {
  }
}
