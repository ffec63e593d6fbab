package com.dalsadex.activity;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes ProductConfigService straight into OptionsSelectionActivity's field. Renaming the field
 * or making it private breaks this class.
 */
public final class OptionsSelectionActivity_MembersInjector implements MembersInjector<OptionsSelectionActivity> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public OptionsSelectionActivity_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<OptionsSelectionActivity> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new OptionsSelectionActivity_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(OptionsSelectionActivity instance) {
    // Injecting the same activity twice calls get() twice, and the second result replaces the
    // first.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(OptionsSelectionActivity instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
