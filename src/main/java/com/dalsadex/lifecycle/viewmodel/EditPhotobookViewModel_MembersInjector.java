/*
 * Fills the dependency fields of an EditPhotobookViewModel after it has been constructed, under
 * Dagger's MembersInjector contract. The constructor or create captures eight providers without
 * resolving them. injectMembers later calls get() on the ones it needs and passes each result to
 * static setters on EditProductViewModel_MembersInjector and
 * EnhanceEditProductViewModel_MembersInjector, so the actual field writes live in those classes.
 * Each injectMembers call asks its providers again, so whether the same service object comes back
 * depends on each provider.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.image.FaceDetectProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhotobookViewModel_MembersInjector implements MembersInjector<EditPhotobookViewModel> {
  /**
   * Providers are held instead of services, so nothing is looked up or built until injectMembers
   * runs.
   */
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<FaceDetectProvider> faceDetectorProvider;

  /**
   * Only stores references and calls no get(), so creating the injector triggers no service
   * construction.
   */
  public EditPhotobookViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.faceDetectorProvider = faceDetectorProvider;
  }

  /**
   * Static entry point that forwards to the constructor in the same argument order, which is what
   * pairs each provider with its field.
   */
  public static MembersInjector<EditPhotobookViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<FaceDetectProvider> faceDetectorProvider) {
    return new EditPhotobookViewModel_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, productConfigServiceProvider, errorTrackerProvider, productEditServiceProvider, layoutConfigServiceProvider, faceDetectorProvider);
  }

  /**
   * The get() calls run in the order written, from properties service to face detector; if one
   * throws, the fields before it are already set and the ones after it keep their prior values.
   */
  @Override
  public void injectMembers(EditPhotobookViewModel instance) {
    // Fields shared with the edit-product view models go through those injectors' static setters:
    // shared fields first. Nothing checks for null, so a provider
    // returning null leaves that field null.
    EditProductViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    EditProductViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    EditProductViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    EditProductViewModel_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    EditProductViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    // The face detector goes through EnhanceEditProductViewModel_MembersInjector's setter, so this
    // one field is written by that class's code and not EditProductViewModel's.
    EnhanceEditProductViewModel_MembersInjector.injectFaceDetector(instance, faceDetectorProvider.get());
  }
}
