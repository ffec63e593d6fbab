/*
 * Builds ProductPreviewService objects in two steps: the Application is passed to the constructor,
 * and the image provider is set afterwards through ProductPreviewService_MembersInjector.
 */
package com.dalsadex.service;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductPreviewService_Factory implements Factory<ProductPreviewService> {
  private final Provider<Application> contextProvider;

  private final Provider<ProductImageProvider> imageProvider;

  private ProductPreviewService_Factory(Provider<Application> contextProvider,
      Provider<ProductImageProvider> imageProvider) {
    this.contextProvider = contextProvider;
    this.imageProvider = imageProvider;
  }

  @Override
  public ProductPreviewService get() {
    // The context is available inside the constructor, but imageProvider is assigned only after
    // the constructor returns, so the constructor cannot use the image provider.
    ProductPreviewService instance = newInstance(contextProvider.get());
    ProductPreviewService_MembersInjector.injectImageProvider(instance, imageProvider.get());
    return instance;
  }

  public static ProductPreviewService_Factory create(Provider<Application> contextProvider,
      Provider<ProductImageProvider> imageProvider) {
    return new ProductPreviewService_Factory(contextProvider, imageProvider);
  }

  /**
   * Takes only the constructor argument; an instance from here still needs injectImageProvider
   * before it has an image provider.
   */
  public static ProductPreviewService newInstance(Application context) {
    return new ProductPreviewService(context);
  }
}
