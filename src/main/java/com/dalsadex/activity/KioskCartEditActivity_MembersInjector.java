/*
 * Each injectMembers call asks all six providers once, top to bottom, and passes each result to a
 * static setter. Four of those setters belong to MainNavigationActivity's and
 * BaseCartEditActivity's injectors, so this injector only owns the writes for the prices service
 * and cart adapter. Because the constructor is private, create is the only way to build it.
 */
package com.dalsadex.activity;

import com.dalsadex.adapter.KioskCartEditAdapter;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Inherited fields go through MainNavigationActivity's and BaseCartEditActivity's injectors, then
 * the kiosk cart's own fields.
 */
public final class KioskCartEditActivity_MembersInjector implements MembersInjector<KioskCartEditActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<PricesService> pricesServiceProvider;

  /**
   * The adapter comes from a provider as well, so the activity receives it ready-made; whether
   * each call yields a new adapter depends on that provider.
   */
  private final Provider<KioskCartEditAdapter> cartAdapterProvider;

  private KioskCartEditActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider, Provider<ErrorTracker> errorTrackerProvider, Provider<PricesService> pricesServiceProvider, Provider<KioskCartEditAdapter> cartAdapterProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.cartAdapterProvider = cartAdapterProvider;
  }

  @Override
  public void injectMembers(KioskCartEditActivity instance) {
    // If a provider throws partway through, every field after it keeps its earlier value for this
    // call.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    BaseCartEditActivity_MembersInjector.injectProductService(instance, productServiceProvider.get());
    BaseCartEditActivity_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectCartAdapter(instance, cartAdapterProvider.get());
  }

  /**
   * Arguments are positional and all six provider types differ, so misordering fails to compile.
   */
  public static MembersInjector<KioskCartEditActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider, Provider<ErrorTracker> errorTrackerProvider, Provider<PricesService> pricesServiceProvider, Provider<KioskCartEditAdapter> cartAdapterProvider) {
    return new KioskCartEditActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, productServiceProvider, errorTrackerProvider, pricesServiceProvider, cartAdapterProvider);
  }

  public static void injectPricesService(KioskCartEditActivity instance, PricesService pricesService) {
    // No null check; pricesService must stay visible to this package.
    instance.pricesService = pricesService;
  }

  public static void injectCartAdapter(KioskCartEditActivity instance, KioskCartEditAdapter cartAdapter) {
    // Replaces the adapter reference only; nothing here detaches or clears an adapter set earlier.
    instance.cartAdapter = cartAdapter;
  }
}
