/*
 * Implements Dagger's MembersInjector for PhotoCropViewModel and keeps the product config service
 * provider passed to create or the constructor.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * PhotoCropViewModel declares no injected field, so injectMembers sets nothing.
 */
public final class PhotoCropViewModel_MembersInjector implements MembersInjector<PhotoCropViewModel> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  /**
   * Stores the provider as given, without calling get().
   */
  public PhotoCropViewModel_MembersInjector(
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<PhotoCropViewModel> create(
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new PhotoCropViewModel_MembersInjector(productConfigServiceProvider);
  }

  /**
   * Leaves the instance unchanged and never asks the provider for a config service.
   */
  @Override
  public void injectMembers(PhotoCropViewModel instance) {
  }
}
