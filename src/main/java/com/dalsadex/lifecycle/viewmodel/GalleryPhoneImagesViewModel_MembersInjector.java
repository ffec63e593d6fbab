/*
 * Supplies a GalleryPhoneImagesViewModel with its image analysis service after construction:
 * create wraps a provider, and each injectMembers call fetches one value from it and writes it
 * straight into the view model's field.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ImageAnalysisService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryPhoneImagesViewModel_MembersInjector implements MembersInjector<GalleryPhoneImagesViewModel> {
  private final Provider<ImageAnalysisService> imageAnalysisServiceProvider;

  private GalleryPhoneImagesViewModel_MembersInjector(
      Provider<ImageAnalysisService> imageAnalysisServiceProvider) {
    this.imageAnalysisServiceProvider = imageAnalysisServiceProvider;
  }

  public static MembersInjector<GalleryPhoneImagesViewModel> create(
      Provider<ImageAnalysisService> imageAnalysisServiceProvider) {
    return new GalleryPhoneImagesViewModel_MembersInjector(imageAnalysisServiceProvider);
  }

  @Override
  public void injectMembers(GalleryPhoneImagesViewModel instance) {
    injectImageAnalysisService(instance, imageAnalysisServiceProvider.get());
  }

  /**
   * Public and static so callers can set the field without an injector; it assigns directly, so
   * the target field must be visible in this package.
   */
  public static void injectImageAnalysisService(GalleryPhoneImagesViewModel instance,
      ImageAnalysisService imageAnalysisService) {
    instance.imageAnalysisService = imageAnalysisService;
  }
}
