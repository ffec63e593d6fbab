/*
 * Builds CartService by constructor injection alone: get pulls the application and the set of cart
 * providers and passes both to the constructor, with no fields set afterwards.
 */
package com.dalsadex.service;

import android.app.Application;

import com.dalsadex.cart.CartProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class CartService_Factory implements Factory<CartService> {
  private final Provider<Application> contextProvider;

  private final Provider<Set<CartProvider>> cartProvidersProvider;

  private CartService_Factory(Provider<Application> contextProvider,
      Provider<Set<CartProvider>> cartProvidersProvider) {
    this.contextProvider = contextProvider;
    this.cartProvidersProvider = cartProvidersProvider;
  }

  @Override
  public CartService get() {
    // Each call asks both providers again and returns a new CartService; the set goes in as the
    // provider gives it, empty or not.
    return newInstance(contextProvider.get(), cartProvidersProvider.get());
  }

  public static CartService_Factory create(Provider<Application> contextProvider,
      Provider<Set<CartProvider>> cartProvidersProvider) {
    return new CartService_Factory(contextProvider, cartProvidersProvider);
  }

  public static CartService newInstance(Application context,
      Set<CartProvider> cartProviders) {
    return new CartService(context, cartProviders);
  }
}
