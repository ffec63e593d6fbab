package com.dalsadex.activity;

import com.dalsadex.service.ProductService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartInfoActivity_MembersInjector implements MembersInjector<CartInfoActivity> {
  private final Provider<ProductService> productServiceProvider;

  public CartInfoActivity_MembersInjector(Provider<ProductService> productServiceProvider) {
    this.productServiceProvider = productServiceProvider;
  }

  public static MembersInjector<CartInfoActivity> create(
      Provider<ProductService> productServiceProvider) {
    return new CartInfoActivity_MembersInjector(productServiceProvider);
  }

  @Override
  public void injectMembers(CartInfoActivity instance) {
    // Each call asks the provider again, so the injected instance is whatever that binding yields
    // at that moment.
    injectProductService(instance, productServiceProvider.get());
  }

  /**
   * Static, so callers can set the field without a provider. The field must stay reachable from
   * this package.
   */
  public static void injectProductService(CartInfoActivity instance,
      ProductService productService) {
    instance.productService = productService;
  }
}
