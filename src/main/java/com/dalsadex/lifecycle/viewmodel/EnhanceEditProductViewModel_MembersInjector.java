/*
 * Injects six fields into an EnhanceEditProductViewModel: the five it shares with
 * EditProductViewModel, through that injector's static setters, and then faceDetector, through its
 * own setter. Passing the instance to those setters shows that EnhanceEditProductViewModel is
 * assignable to EditProductViewModel. injectFaceDetector is public and static, and
 * EditPrintViewModel_MembersInjector calls it for EditPrintViewModel instances.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.image.FaceDetectProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EnhanceEditProductViewModel_MembersInjector implements MembersInjector<EnhanceEditProductViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  /**
   * This field holds a Provider, not a FaceDetectProvider value, so the detector is looked up at
   * each injectMembers call rather than when the injector is built.
   */
  private final Provider<FaceDetectProvider> faceDetectorProvider;

  private EnhanceEditProductViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.faceDetectorProvider = faceDetectorProvider;
  }

  @Override
  public void injectMembers(EnhanceEditProductViewModel instance) {
    // The parent fields are written first and faceDetector last. An exception from any earlier
    // provider's get() stops injection before faceDetector is set.
    EditProductViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    EditProductViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    EditProductViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    EditProductViewModel_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    EditProductViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    injectFaceDetector(instance, faceDetectorProvider.get());
  }

  public static MembersInjector<EnhanceEditProductViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider) {
    // The arguments follow the constructor's order, and each has a distinct type argument, so a
    // mix-up fails to compile.
    return new EnhanceEditProductViewModel_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, productEditServiceProvider, faceDetectorProvider);
  }

  public static void injectFaceDetector(EnhanceEditProductViewModel instance,
      FaceDetectProvider faceDetector) {
    // Accepts any EnhanceEditProductViewModel, including an EditPrintViewModel, and stores the
    // value as given with no null check.
    instance.faceDetector = faceDetector;
  }
}
