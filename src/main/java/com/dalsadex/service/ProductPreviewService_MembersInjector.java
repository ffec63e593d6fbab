/*
 * Sets the image provider field of a ProductPreviewService. The Application is not handled here
 * because it is a constructor argument rather than a field.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductPreviewService_MembersInjector implements MembersInjector<ProductPreviewService> {
  private final Provider<ProductImageProvider> imageProvider;

  private ProductPreviewService_MembersInjector(Provider<ProductImageProvider> imageProvider) {
    this.imageProvider = imageProvider;
  }

  public static MembersInjector<ProductPreviewService> create(
      Provider<ProductImageProvider> imageProvider) {
    return new ProductPreviewService_MembersInjector(imageProvider);
  }

  @Override
  public void injectMembers(ProductPreviewService instance) {
    injectImageProvider(instance, imageProvider.get());
  }

  /**
   * ProductPreviewService_Factory calls this right after construction; it overwrites the field
   * with no null check.
   */
  public static void injectImageProvider(ProductPreviewService instance,
      ProductImageProvider imageProvider) {
    instance.imageProvider = imageProvider;
  }
}
