/*
 * Fills a MySubscriptionActivity's four fields. The inherited properties and cart services are
 * written by MainNavigationActivity's static setters, which accept this instance as its supertype.
 * The product navigation helper and category adapter use this injector's own setters. Each
 * injectMembers call asks every provider once in that order, and the private constructor leaves
 * create as the only way to build the injector.
 */
package com.dalsadex.activity;

import com.dalsadex.adapter.SubscriptionProductCategoryAdapter;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * propertiesService and cartService are set through MainNavigationActivity's injector, then the
 * helper and the adapter.
 */
public final class MySubscriptionActivity_MembersInjector implements MembersInjector<MySubscriptionActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  /**
   * The adapter is provided rather than built by the activity; whether each injection gets a new
   * one depends on this provider.
   */
  private final Provider<SubscriptionProductCategoryAdapter> adapterProvider;

  private MySubscriptionActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ProductNavigateHelper> productNavigateHelperProvider, Provider<SubscriptionProductCategoryAdapter> adapterProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MySubscriptionActivity instance) {
    // If a get() throws, later fields keep their earlier values for this call.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Each provider type differs, so swapped arguments fail to compile.
   */
  public static MembersInjector<MySubscriptionActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ProductNavigateHelper> productNavigateHelperProvider, Provider<SubscriptionProductCategoryAdapter> adapterProvider) {
    return new MySubscriptionActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, productNavigateHelperProvider, adapterProvider);
  }

  public static void injectProductNavigateHelper(MySubscriptionActivity instance, ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  public static void injectAdapter(MySubscriptionActivity instance, SubscriptionProductCategoryAdapter adapter) {
    // Replaces the adapter reference only, with no null check.
    instance.adapter = adapter;
  }
}
