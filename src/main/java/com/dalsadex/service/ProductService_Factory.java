/*
 * Builds ProductService objects by calling the no-argument constructor and then setting six
 * dependencies: cart, storage, image provider, preview service, edit service and event tracker.
 * Every value comes from a stored Provider, asked once per get() call right before
 * ProductService_MembersInjector writes its field. ProductPreviewService and ProductEditService
 * have their own factories in this package, so their providers can in turn run those factories.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ProductEventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductService_Factory implements Factory<ProductService> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  /**
   * ProductPreviewService also receives a ProductImageProvider; whether both services get the same
   * object depends on how that type is bound, not on this class.
   */
  private final Provider<ProductImageProvider> imageProvider;

  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  /**
   * If this provider is ProductEditService_Factory itself, each get() on it yields a new
   * ProductEditService.
   */
  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<ProductEventTracker> productEventTrackerProvider;

  private ProductService_Factory(Provider<CartService> cartServiceProvider,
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

  @Override
  public ProductService get() {
    // All six fields are written after construction, so none of them is available inside
    // ProductService's constructor. If any provider throws, the partly filled instance is dropped
    // and the exception propagates.
    ProductService instance = newInstance();
    ProductService_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    ProductService_MembersInjector.injectStorageService(instance, storageServiceProvider.get());
    ProductService_MembersInjector.injectImageProvider(instance, imageProvider.get());
    ProductService_MembersInjector.injectProductPreviewService(instance, productPreviewServiceProvider.get());
    ProductService_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    ProductService_MembersInjector.injectProductEventTracker(instance, productEventTrackerProvider.get());
    return instance;
  }

  public static ProductService_Factory create(Provider<CartService> cartServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProductImageProvider> imageProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<ProductEventTracker> productEventTrackerProvider) {
    return new ProductService_Factory(cartServiceProvider, storageServiceProvider, imageProvider, productPreviewServiceProvider, productEditServiceProvider, productEventTrackerProvider);
  }

  /**
   * Returns an object with all six fields unset.
   */
  public static ProductService newInstance() {
    return new ProductService();
  }
}
