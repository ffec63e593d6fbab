/*
 * Writes five service fields of an EditProductViewModel from providers fixed when create builds
 * the injector. EditCalendarViewModel_MembersInjector, EnhanceEditProductViewModel_MembersInjector
 * and EditPrintViewModel_MembersInjector also use its public static setters, passing their own
 * instances to set these inherited fields. injectMembers reads each provider once per call and
 * assigns the fields in a fixed order.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditProductViewModel_MembersInjector implements MembersInjector<EditProductViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private EditProductViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
  }

  @Override
  public void injectMembers(EditProductViewModel instance) {
    // The order is propertiesService, cartService, productService, errorTracker,
    // productEditService. If the errorTracker provider throws, for example, the first three fields
    // are set and productEditService is not.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCartService(instance, cartServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectProductEditService(instance, productEditServiceProvider.get());
  }

  public static MembersInjector<EditProductViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider) {
    // create is the only way to get an injector, since the constructor is private, and it stores
    // the providers rather than their values.
    return new EditProductViewModel_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, productEditServiceProvider);
  }

  /**
   * Changing the parameter type or the name of these setters also affects the three other
   * injectors that call them for subtypes.
   */
  public static void injectPropertiesService(EditProductViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectCartService(EditProductViewModel instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(EditProductViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectErrorTracker(EditProductViewModel instance,
      ErrorTracker errorTracker) {
    // There is no null check here, so a provider that returns null sets errorTracker to null.
    instance.errorTracker = errorTracker;
  }

  public static void injectProductEditService(EditProductViewModel instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }
}
