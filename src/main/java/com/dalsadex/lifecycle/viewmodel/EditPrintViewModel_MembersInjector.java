/*
 * Fills seven fields of an EditPrintViewModel across three levels: five through the setters of
 * EditProductViewModel_MembersInjector, faceDetector through
 * EnhanceEditProductViewModel_MembersInjector.injectFaceDetector, and layoutConfigService through
 * its own setter. Passing the instance to those setters compiles only because EditPrintViewModel
 * is assignable to EnhanceEditProductViewModel, which is in turn assignable to
 * EditProductViewModel. The providers are captured by create, and each is read once per
 * injectMembers call.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.image.FaceDetectProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditPrintViewModel_MembersInjector implements MembersInjector<EditPrintViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<FaceDetectProvider> faceDetectorProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private EditPrintViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.faceDetectorProvider = faceDetectorProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
  }

  @Override
  public void injectMembers(EditPrintViewModel instance) {
    // Fields are written from the most general type to the most specific, the same order as in
    // EnhanceEditProductViewModel_MembersInjector. A provider that throws leaves every later field
    // unset.
    EditProductViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    EditProductViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    EditProductViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    EditProductViewModel_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    EditProductViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    // The face detector setter belongs to the intermediate injector, so this class keeps its own
    // faceDetectorProvider and does not reuse an instance of that injector.
    EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, faceDetectorProvider.get());
    injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
  }

  public static MembersInjector<EditPrintViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider) {
    // All seven providers differ by type argument, so swapping two arguments fails to compile
    // instead of assigning the wrong field.
    return new EditPrintViewModel_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, productEditServiceProvider, faceDetectorProvider, layoutConfigServiceProvider);
  }

  public static void injectLayoutConfigService(EditPrintViewModel instance,
      LayoutConfigService layoutConfigService) {
    // Only layoutConfigService is written here; the other six fields are set through the parent
    // injectors' setters.
    instance.layoutConfigService = layoutConfigService;
  }
}
