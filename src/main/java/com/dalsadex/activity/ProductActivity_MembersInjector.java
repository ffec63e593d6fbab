/*
 * Fills a ProductActivity's three fields. The inherited properties and cart services go through
 * MainNavigationActivity's static setters, which take this instance as its supertype. The
 * AppNavigation uses this injector's own setter. Each injectMembers call asks every provider once,
 * in that order.
 */
package com.dalsadex.activity;

import com.dalsadex.AppNavigation;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * propertiesService and cartService are set through MainNavigationActivity's injector, then the
 * navigation.
 */
public final class ProductActivity_MembersInjector implements MembersInjector<ProductActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<AppNavigation> navigationProvider;

  private ProductActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<AppNavigation> navigationProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public void injectMembers(ProductActivity instance) {
    // A throwing get() stops the sequence, leaving later fields as they were.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  /**
   * Distinct provider types make a misordered call a compile error.
   */
  public static MembersInjector<ProductActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<AppNavigation> navigationProvider) {
    return new ProductActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, navigationProvider);
  }

  public static void injectNavigation(ProductActivity instance, AppNavigation navigation) {
    // FAQActivity's injector writes a navigation field the same way; neither setter checks for
    // null.
    instance.navigation = navigation;
  }
}
