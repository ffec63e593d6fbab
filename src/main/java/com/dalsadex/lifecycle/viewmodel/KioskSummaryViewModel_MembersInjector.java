/*
 * Fills six service references on a KioskSummaryViewModel after it has been built, by pulling one
 * value from each stored Dagger provider. The create factory captures the providers without
 * calling them, so nothing is resolved until injectMembers runs. Each later call to injectMembers
 * pulls from the providers again, and whether two view models share a service depends on how that
 * provider is bound. The static inject methods each set one field from a value the caller already
 * holds, bypassing the providers.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CartService;
import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskSummaryViewModel_MembersInjector implements MembersInjector<KioskSummaryViewModel> {
  /**
   * Providers are held rather than their values, so one injector can serve many view model
   * instances.
   */
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private final Provider<KioskUploadService> uploadServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  /**
   * Private, so create is the only way to build one. No provider is checked here, so a null
   * provider only fails with NullPointerException when injectMembers reaches its get call.
   */
  private KioskSummaryViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<KioskUploadService> uploadServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
  }

  /**
   * Assigns in a fixed order, propertiesService first and productService last. If a get call
   * throws, the fields before it are already set and those after it keep their previous values.
   * The direct field writes require these fields to be non-private on KioskSummaryViewModel.
   */
  @Override
  public void injectMembers(KioskSummaryViewModel instance) {
    instance.propertiesService = propertiesServiceProvider.get();
    instance.protectedApi = protectedApiProvider.get();
    instance.protectedKioskApi = protectedKioskApiProvider.get();
    instance.uploadService = uploadServiceProvider.get();
    instance.cartService = cartServiceProvider.get();
    instance.productService = productServiceProvider.get();
  }

  public static MembersInjector<KioskSummaryViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<KioskUploadService> uploadServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider) {
    return new KioskSummaryViewModel_MembersInjector(
        propertiesServiceProvider, protectedApiProvider, protectedKioskApiProvider, uploadServiceProvider, cartServiceProvider, productServiceProvider);
  }

  /**
   * Writes one field with no provider involved, overwriting whatever injectMembers set earlier.
   */
  public static void injectPropertiesService(
      KioskSummaryViewModel instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(
      KioskSummaryViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectProtectedKioskApi(
      KioskSummaryViewModel instance, ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }

  public static void injectUploadService(
      KioskSummaryViewModel instance, KioskUploadService uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectCartService(
      KioskSummaryViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(
      KioskSummaryViewModel instance, ProductService productService) {
    instance.productService = productService;
  }
}
