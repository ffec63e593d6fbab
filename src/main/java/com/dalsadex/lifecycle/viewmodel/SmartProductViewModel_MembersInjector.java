/*
 * Assigns an image-analysis service and a product-edit service to a SmartProductViewModel after it
 * is constructed. create holds the two Providers, and injectMembers fetches one value from each
 * and writes it through the static setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ImageAnalysisService;
import com.dalsadex.service.ProductEditService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartProductViewModel_MembersInjector implements MembersInjector<SmartProductViewModel> {
  private final Provider<ImageAnalysisService> imageAnalysisServiceProvider;

  /**
   * Named editServiceProvider to match the target field editService, not the ProductEditService
   * type.
   */
  private final Provider<ProductEditService> editServiceProvider;

  private SmartProductViewModel_MembersInjector(
      Provider<ImageAnalysisService> imageAnalysisServiceProvider,
      Provider<ProductEditService> editServiceProvider) {
    this.imageAnalysisServiceProvider = imageAnalysisServiceProvider;
    this.editServiceProvider = editServiceProvider;
  }

  /**
   * Image analysis is set before editing, but nothing in this class depends on that order.
   */
  @Override
  public void injectMembers(SmartProductViewModel instance) {
    injectImageAnalysisService(instance, imageAnalysisServiceProvider.get());
    injectEditService(instance, editServiceProvider.get());
  }

  public static MembersInjector<SmartProductViewModel> create(
      Provider<ImageAnalysisService> imageAnalysisServiceProvider,
      Provider<ProductEditService> editServiceProvider) {
    return new SmartProductViewModel_MembersInjector(imageAnalysisServiceProvider, editServiceProvider);
  }

  public static void injectImageAnalysisService(SmartProductViewModel instance,
      ImageAnalysisService imageAnalysisService) {
    instance.imageAnalysisService = imageAnalysisService;
  }

  /**
   * A plain assignment, so calling it again simply replaces the stored service.
   */
  public static void injectEditService(SmartProductViewModel instance,
      ProductEditService editService) {
    instance.editService = editService;
  }
}
