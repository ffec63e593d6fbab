/*
 * Prepares a BaseCartEditViewModel by writing ten dependency fields, from navigation through
 * product preview, and then calling the view model's onInit. The ten providers are stored at
 * construction in the order of the fields they feed, and each injectMembers call asks each of them
 * for one value. onInit is invoked only after every field is written, so code in onInit sees those
 * fields already set by this path. The static setters and injectOnInit can also be called on their
 * own; calling a setter does not run onInit.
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
import dagger.internal.Provider;

public final class BaseCartEditViewModel_MembersInjector implements MembersInjector {
  private final Provider navigationProvider;

  private final Provider propertiesServiceProvider;

  private final Provider pricesServiceProvider;

  private final Provider cartServiceProvider;

  private final Provider productServiceProvider;

  private final Provider productEditServiceProvider;

  private final Provider layoutConfigServiceProvider;

  private final Provider productConfigServiceProvider;

  /**
   * Holds the Provider that yields a BackgroundConfigLoadProvider. It shares its name with the
   * view model's own field, which is why injectMembers reads it as
   * this.backgroundConfigLoadProvider.
   */
  private final Provider backgroundConfigLoadProvider;

  private final Provider productPreviewServiceProvider;

  private BaseCartEditViewModel_MembersInjector(Provider navigationProvider,
      Provider propertiesServiceProvider, Provider pricesServiceProvider,
      Provider cartServiceProvider, Provider productServiceProvider,
      Provider productEditServiceProvider, Provider layoutConfigServiceProvider,
      Provider productConfigServiceProvider, Provider backgroundConfigLoadProvider,
      Provider productPreviewServiceProvider) {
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
   * All ten arguments share the raw Provider type, so their order is the only link to the field
   * each one feeds; a swapped pair compiles and fails as a ClassCastException in injectMembers.
   */
  public static MembersInjector create(Provider navigationProvider,
      Provider propertiesServiceProvider, Provider pricesServiceProvider,
      Provider cartServiceProvider, Provider productServiceProvider,
      Provider productEditServiceProvider, Provider layoutConfigServiceProvider,
      Provider productConfigServiceProvider, Provider backgroundConfigLoadProvider,
      Provider productPreviewServiceProvider) {
    return new BaseCartEditViewModel_MembersInjector(navigationProvider, propertiesServiceProvider, pricesServiceProvider, cartServiceProvider, productServiceProvider, productEditServiceProvider, layoutConfigServiceProvider, productConfigServiceProvider, backgroundConfigLoadProvider, productPreviewServiceProvider);
  }

  /**
   * Casts without checking; an object of any other class throws ClassCastException before any
   * provider is read.
   */
  public void injectMembers(Object instance) {
    injectMembers((BaseCartEditViewModel) instance);
  }

  /**
   * Order matters: the ten writes come first and onInit last. If any get call or cast throws, the
   * earlier fields stay set, the later ones do not, and onInit is not called. Calling
   * injectMembers twice replaces every field and runs onInit a second time.
   */
  public void injectMembers(BaseCartEditViewModel instance) {
    injectNavigation(instance, (AppNavigation) this.navigationProvider.get());
    injectPropertiesService(instance, (PropertiesService) this.propertiesServiceProvider.get());
    injectPricesService(instance, (PricesService) this.pricesServiceProvider.get());
    injectCartService(instance, (CartService) this.cartServiceProvider.get());
    injectProductService(instance, (ProductService) this.productServiceProvider.get());
    injectProductEditService(instance, (ProductEditService) this.productEditServiceProvider.get());
    injectLayoutConfigService(instance, (LayoutConfigService) this.layoutConfigServiceProvider.get());
    injectProductConfigService(instance, (ProductConfigService) this.productConfigServiceProvider.get());
    injectBackgroundConfigLoadProvider(instance, (BackgroundConfigLoadProvider) this.backgroundConfigLoadProvider.get());
    injectProductPreviewService(instance, (ProductPreviewService) this.productPreviewServiceProvider.get());
    // Must stay after the last field write; moving it up would run onInit while some fields still
    // hold their earlier values.
    BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
  }

  public static void injectNavigation(BaseCartEditViewModel instance, AppNavigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectPropertiesService(BaseCartEditViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesService(BaseCartEditViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectCartService(BaseCartEditViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(BaseCartEditViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectProductEditService(BaseCartEditViewModel instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }

  public static void injectLayoutConfigService(BaseCartEditViewModel instance,
      LayoutConfigService layoutConfigService) {
    instance.layoutConfigService = layoutConfigService;
  }

  public static void injectProductConfigService(BaseCartEditViewModel instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }

  public static void injectBackgroundConfigLoadProvider(BaseCartEditViewModel instance,
      BackgroundConfigLoadProvider backgroundConfigLoadProvider) {
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }

  public static void injectProductPreviewService(BaseCartEditViewModel instance,
      ProductPreviewService productPreviewService) {
    instance.productPreviewService = productPreviewService;
  }

  /**
   * Only forwards to onInit and writes no field. When used apart from injectMembers, the fields
   * hold whatever was set before the call.
   */
  public static void injectOnInit(BaseCartEditViewModel instance) {
    instance.onInit();
  }
}
