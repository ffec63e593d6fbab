/*
 * Sets the product service and product edit service fields on an EditSubscriptionViewModel once it
 * has been constructed, pulling each from the provider given to create or the constructor.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSubscriptionViewModel_MembersInjector implements MembersInjector<EditSubscriptionViewModel> {
  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  public EditSubscriptionViewModel_MembersInjector(Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider) {
    this.productServiceProvider = productServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
  }

  public static MembersInjector<EditSubscriptionViewModel> create(
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider) {
    return new EditSubscriptionViewModel_MembersInjector(productServiceProvider, productEditServiceProvider);
  }

  /**
   * Product service is fetched and set first; if its provider throws, the edit service field is
   * left untouched.
   */
  @Override
  public void injectMembers(EditSubscriptionViewModel instance) {
    injectProductService(instance, productServiceProvider.get());
    injectProductEditService(instance, productEditServiceProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null argument stores null and a later call
   * replaces the earlier value.
   */
  public static void injectProductService(EditSubscriptionViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  /**
   * Same plain assignment as injectProductService, applied to the edit service field.
   */
  public static void injectProductEditService(EditSubscriptionViewModel instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }
}
