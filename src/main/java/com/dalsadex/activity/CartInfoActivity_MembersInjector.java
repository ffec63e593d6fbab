/*
 * Dagger members injector for CartInfoActivity that keeps the ProductService provider it is given
 * at construction, while the static create factory just wraps that provider in a new injector.
 */
package com.dalsadex.activity;

import com.dalsadex.service.ProductService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartInfoActivity_MembersInjector implements MembersInjector<CartInfoActivity> {
  /**
   * Supplies ProductService instances and is held for the injector's lifetime.
   */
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
  }
}
