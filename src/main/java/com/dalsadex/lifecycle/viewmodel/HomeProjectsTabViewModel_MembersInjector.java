/*
 * Prepares a HomeProjectsTabViewModel after construction by resolving its services from providers
 * and then running its initialization hook. Most assignments go through static setters on
 * BaseCartEditViewModel_MembersInjector. Cart service, product service and preview service use
 * this class's own setters, which write the fields through a HomeProjectsTabViewModel reference.
 * The constructor and create only keep the providers, so nothing is resolved before injectMembers.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.AppNavigation;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ten fields a HomeProjectsTabViewModel takes from BaseCartEditViewModel, then calls
 * onInit. Until injectMembers runs, those fields hold whatever the constructor left in them.
 */
public final class HomeProjectsTabViewModel_MembersInjector implements MembersInjector<HomeProjectsTabViewModel> {
  /**
   * Kept as a provider so that each injectMembers call performs its own lookup instead of reusing
   * one captured object.
   */
  private final Provider<AppNavigation> navigationProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  /**
   * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails to
   * compile instead of wiring a service into the wrong field.
   */
  public HomeProjectsTabViewModel_MembersInjector(Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider) {
    this.navigationProvider = navigationProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
    this.productPreviewServiceProvider = productPreviewServiceProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same parameter order.
   */
  public static MembersInjector<HomeProjectsTabViewModel> create(
      Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider) {
    return new HomeProjectsTabViewModel_MembersInjector(navigationProvider, propertiesServiceProvider, pricesServiceProvider, cartServiceProvider, productServiceProvider, productEditServiceProvider, layoutConfigServiceProvider, productConfigServiceProvider, backgroundConfigLoadProvider, productPreviewServiceProvider);
  }

  /**
   * Each get() happens just before its own assignment; if any provider throws, the earlier fields
   * stay set, the later ones keep their constructor values, and onInit is never reached.
   */
  @Override
  public void injectMembers(HomeProjectsTabViewModel instance) {
    BaseCartEditViewModel_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    // Uses this class's setter instead of the base injector's, so the write targets the cart
    // service field as HomeProjectsTabViewModel sees it.
    injectCartService(instance, cartServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
    injectProductPreviewService(instance, productPreviewServiceProvider.get());
    // Last, so that onInit sees every field above already assigned.
    BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
  }

  /**
   * Direct field write with no null check; calling it again overwrites the previous service.
   */
  public static void injectCartService(HomeProjectsTabViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(HomeProjectsTabViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  /**
   * Same unchecked assignment, for the preview service, which the base injector does not set.
   */
  public static void injectProductPreviewService(HomeProjectsTabViewModel instance,
      ProductPreviewService productPreviewService) {
    instance.productPreviewService = productPreviewService;
  }
}
