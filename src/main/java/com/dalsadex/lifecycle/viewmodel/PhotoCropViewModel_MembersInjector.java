package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the single ProductConfigService field of a PhotoCropViewModel after construction.
 */
public final class PhotoCropViewModel_MembersInjector implements MembersInjector<PhotoCropViewModel> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  public PhotoCropViewModel_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<PhotoCropViewModel> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new PhotoCropViewModel_MembersInjector(productConfigServiceProvider);
  }

  @Override
  public void injectMembers(PhotoCropViewModel instance) {
    // The provider is asked on every injection, not once when this injector is created, so
    // separate calls may receive different instances.
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  public static void injectProductConfigService(PhotoCropViewModel instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
