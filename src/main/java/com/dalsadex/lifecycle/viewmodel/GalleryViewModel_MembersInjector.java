/*
 * Fills six service fields of a GalleryViewModel once the object exists. create stores one
 * provider per dependency in a new injector, and injectMembers asks each provider for a value and
 * hands it to the matching static setter, which assigns the field directly. The injector keeps
 * providers rather than values, so one injector can serve many view models, each receiving
 * whatever the providers return at the time of its call.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CartService;
import com.dalsadex.service.GooglePhotosPickerAPIProvider;
import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryViewModel_MembersInjector implements MembersInjector<GalleryViewModel> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  private final Provider<GooglePhotosPickerAPIProvider> pickerApiProvider;

  /**
   * Private, so injectors are only obtained through create.
   */
  private GalleryViewModel_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider,
      Provider<GooglePhotosPickerAPIProvider> pickerApiProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
    this.pickerApiProvider = pickerApiProvider;
  }

  public static MembersInjector<GalleryViewModel> create(
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider,
      Provider<GooglePhotosPickerAPIProvider> pickerApiProvider) {
    return new GalleryViewModel_MembersInjector(cartServiceProvider, productServiceProvider,
        errorTrackerProvider, productEditServiceProvider, googlePhotosServiceProvider,
        pickerApiProvider);
  }

  /**
   * Fields are set in the order listed; if any provider throws, the exception leaves the view
   * model with the earlier fields set and the later ones untouched by this call.
   */
  @Override
  public void injectMembers(GalleryViewModel instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectProductEditService(instance, productEditServiceProvider.get());
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
    injectPickerApi(instance, pickerApiProvider.get());
  }

  /**
   * Each of these static setters is public so code that already holds the dependency can set one
   * field without going through a provider; they write the field directly, which requires it to be
   * reachable from this package.
   */
  public static void injectCartService(GalleryViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(GalleryViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectErrorTracker(GalleryViewModel instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectProductEditService(GalleryViewModel instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }

  public static void injectGooglePhotosService(GalleryViewModel instance,
      GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }

  /**
   * Writes the field pickerApi, filled from pickerApiProvider, separately from the Google Photos
   * service field.
   */
  public static void injectPickerApi(GalleryViewModel instance,
      GooglePhotosPickerAPIProvider pickerApi) {
    instance.pickerApi = pickerApi;
  }
}
