/*
 * Writes the six dependency fields of a ProductService. injectMembers is for an instance that
 * already exists: it takes one value from each stored Provider and passes it to the matching
 * static setter, in the order cart, storage, image provider, preview service, edit service, event
 * tracker. ProductService_Factory also calls the static setters, so both ways of building a
 * ProductService set fields through the same code. Every setter is a single direct assignment,
 * which requires the fields to be accessible from this package.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ProductEventTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductService_MembersInjector implements MembersInjector<ProductService> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProductImageProvider> imageProvider;

  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<ProductEventTracker> productEventTrackerProvider;

  /**
   * Reached only through create(); the stored providers are asked again on each injectMembers
   * call, so one injector can fill many instances.
   */
  private ProductService_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProductImageProvider> imageProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<ProductEventTracker> productEventTrackerProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.imageProvider = imageProvider;
    this.productPreviewServiceProvider = productPreviewServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.productEventTrackerProvider = productEventTrackerProvider;
  }

  public static MembersInjector<ProductService> create(Provider<CartService> cartServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProductImageProvider> imageProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<ProductEventTracker> productEventTrackerProvider) {
    return new ProductService_MembersInjector(cartServiceProvider, storageServiceProvider, imageProvider, productPreviewServiceProvider, productEditServiceProvider, productEventTrackerProvider);
  }

  @Override
  public void injectMembers(ProductService instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectStorageService(instance, storageServiceProvider.get());
    injectImageProvider(instance, imageProvider.get());
    injectProductPreviewService(instance, productPreviewServiceProvider.get());
    injectProductEditService(instance, productEditServiceProvider.get());
    injectProductEventTracker(instance, productEventTrackerProvider.get());
  }

  /**
   * No null check: null is written as is, and any earlier cart service is replaced.
   */
  public static void injectCartService(ProductService instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectStorageService(ProductService instance, StorageService storageService) {
    instance.storageService = storageService;
  }

  public static void injectImageProvider(ProductService instance, ProductImageProvider imageProvider) {
    instance.imageProvider = imageProvider;
  }

  /**
   * A preview service built by ProductPreviewService_Factory already has its context and image
   * provider set by the time it is stored here.
   */
  public static void injectProductPreviewService(ProductService instance,
      ProductPreviewService productPreviewService) {
    instance.productPreviewService = productPreviewService;
  }

  public static void injectProductEditService(ProductService instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }

  public static void injectProductEventTracker(ProductService instance,
      ProductEventTracker productEventTracker) {
    instance.productEventTracker = productEventTracker;
  }
}
