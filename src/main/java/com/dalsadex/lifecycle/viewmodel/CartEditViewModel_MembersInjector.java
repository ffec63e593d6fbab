/*
 * Fills the sixteen dependency fields of a CartEditViewModel and then calls its onInit method. Ten
 * of those fields are written through the static setters of BaseCartEditViewModel_MembersInjector,
 * and the other six through this class's own setters. create() stores one Provider per field.
 * injectMembers reads each Provider once, sets the base fields first and the model's own fields
 * next, and calls onInit last. As a result, all sixteen fields have been assigned before onInit
 * starts.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.AppNavigation;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state besides the sixteen Providers, so one injector can be reused for any number of
 * CartEditViewModel instances.
 */
public final class CartEditViewModel_MembersInjector implements MembersInjector<CartEditViewModel> {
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

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  /**
   * The version name comes from a plain String Provider and is stored exactly as the binding
   * supplies it; this class neither checks nor formats it.
   */
  private final Provider<String> appVersionNameProvider;

  /**
   * Private, so instances come only from create(). The constructor only stores the Providers, so
   * nothing is resolved until injectMembers runs.
   */
  private CartEditViewModel_MembersInjector(
      Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<String> appVersionNameProvider) {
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
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.appVersionNameProvider = appVersionNameProvider;
  }

  @Override
  public void injectMembers(CartEditViewModel instance) {
    // The ten base fields are set first, through the base injector's static setters rather than a
    // second injector object. That is why this class keeps the Providers for those fields itself.
    BaseCartEditViewModel_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductPreviewService(instance, productPreviewServiceProvider.get());
    // The six fields that belong to CartEditViewModel alone follow the base fields. If any
    // Provider throws, the fields set before it keep their values and the rest stay at their
    // defaults.
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectAppVersionName(instance, appVersionNameProvider.get());
    // onInit must stay the final step. At this point every one of the sixteen fields holds what
    // its Provider returned. Moving the call earlier would let onInit run while later fields are
    // still at their default null.
    injectOnInit(instance);
  }

  /**
   * Every Provider parameter has a different type, from Provider<AppNavigation> to
   * Provider<String>. A swapped argument therefore fails to compile instead of wiring a service
   * into the wrong field.
   */
  public static MembersInjector<CartEditViewModel> create(
      Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<String> appVersionNameProvider) {
    return new CartEditViewModel_MembersInjector(navigationProvider, propertiesServiceProvider, pricesServiceProvider, cartServiceProvider, productServiceProvider, productEditServiceProvider, layoutConfigServiceProvider, productConfigServiceProvider, backgroundConfigLoadProvider, productPreviewServiceProvider, checkoutServiceProvider, protectedApiProvider, orderServiceProvider, userServiceProvider, errorTrackerProvider, appVersionNameProvider);
  }

  /**
   * Like the other setters below, this writes the model field directly, with no null check, and
   * can be called alone to replace one dependency.
   */
  public static void injectCheckoutService(CartEditViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectProtectedApi(CartEditViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectOrderService(CartEditViewModel instance, OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectUserService(CartEditViewModel instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectErrorTracker(CartEditViewModel instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  /**
   * The String is assigned unchanged. Nothing here links it to the version shown elsewhere in the
   * app beyond what the bound Provider returns.
   */
  public static void injectAppVersionName(CartEditViewModel instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  /**
   * Public and static like the setters, so the hook can be triggered apart from injectMembers. All
   * it does is call onInit; what that does is defined in the model.
   */
  public static void injectOnInit(CartEditViewModel instance) {
    instance.onInit();
  }
}
