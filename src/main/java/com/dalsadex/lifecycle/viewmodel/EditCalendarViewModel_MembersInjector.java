/*
 * Injects six dependencies into an EditCalendarViewModel. Five go through the static setters of
 * EditProductViewModel_MembersInjector, which accept an EditProductViewModel, so
 * EditCalendarViewModel must be assignable to that type. Only publicConfigApi is set by this
 * class's own setter. The providers are stored by create, and each is read once per injectMembers
 * call, in declaration order.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditCalendarViewModel_MembersInjector implements MembersInjector<EditCalendarViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private EditCalendarViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public void injectMembers(EditCalendarViewModel instance) {
    // The inherited fields are written by the same setters that serve EditProductViewModel, so
    // changing the signature of one of those setters breaks this call too.
    EditProductViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    EditProductViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    EditProductViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    EditProductViewModel_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    EditProductViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    // The calendar-specific field is set last, so if any earlier provider throws, publicConfigApi
    // is not written by this call.
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
  }

  public static MembersInjector<EditCalendarViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    // The six providers differ only by type argument, so swapping two of them fails to compile
    // instead of putting a value in the wrong field.
    return new EditCalendarViewModel_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, productEditServiceProvider, publicConfigApiProvider);
  }

  public static void injectPublicConfigApi(EditCalendarViewModel instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }
}
