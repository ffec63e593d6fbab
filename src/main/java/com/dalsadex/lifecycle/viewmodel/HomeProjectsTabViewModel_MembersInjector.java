package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the cart, product and preview service fields of a HomeProjectsTabViewModel once it exists.
 * Until injectMembers runs, those fields hold whatever the constructor left in them.
 */
public final class HomeProjectsTabViewModel_MembersInjector implements MembersInjector<HomeProjectsTabViewModel> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  public HomeProjectsTabViewModel_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productPreviewServiceProvider = productPreviewServiceProvider;
  }

  public static MembersInjector<HomeProjectsTabViewModel> create(
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider) {
    return new HomeProjectsTabViewModel_MembersInjector(cartServiceProvider, productServiceProvider, productPreviewServiceProvider);
  }

  @Override
  public void injectMembers(HomeProjectsTabViewModel instance) {
    // The providers are queried in field order on every call. Whether repeated calls share a
    // service instance depends on the provider, not on this class.
    injectCartService(instance, cartServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectProductPreviewService(instance, productPreviewServiceProvider.get());
  }

  /**
   * Public static setters let other code assign these fields without a provider; the fields
   * themselves must stay package-visible.
   */
  public static void injectCartService(HomeProjectsTabViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(HomeProjectsTabViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectProductPreviewService(HomeProjectsTabViewModel instance,
      ProductPreviewService productPreviewService) {
    instance.productPreviewService = productPreviewService;
  }
}
