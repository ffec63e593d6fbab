/*
 * Wires nine dependencies into a CheckoutViewModel, including cart, product, order, checkout,
 * price, country and properties services, a protected API provider and a background config loader.
 * create() stores one Provider per dependency without calling any of them. Each injectMembers call
 * then reads all nine Providers in turn and passes each value to a static setter that assigns the
 * model field directly. No method on the model is called after the fields are set.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Stateless apart from the nine Providers, so a single injector can fill any number of
 * CheckoutViewModel instances.
 */
public final class CheckoutViewModel_MembersInjector implements MembersInjector<CheckoutViewModel> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * The background config loader is set last, so it is the field that stays unset if any earlier
   * Provider throws.
   */
  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  /**
   * Private; instances come only from create(). Storing the Providers here defers every lookup
   * until a model is actually injected.
   */
  private CheckoutViewModel_MembersInjector(
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }

  @Override
  public void injectMembers(CheckoutViewModel instance) {
    // The Providers are read in field order, cartService first and backgroundConfigLoadProvider
    // last, once per call. If one throws, the fields already set keep their values and the rest
    // stay at their defaults. If instance is null, the cart Provider is read before the failure.
    injectCartService(instance, cartServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
  }

  /**
   * The nine Provider parameters all have distinct types, so passing them in the wrong order fails
   * to compile instead of mixing up services.
   */
  public static MembersInjector<CheckoutViewModel> create(
      Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    return new CheckoutViewModel_MembersInjector(cartServiceProvider, productServiceProvider, orderServiceProvider, protectedApiProvider, checkoutServiceProvider, pricesServiceProvider, countryConfigServiceProvider, propertiesServiceProvider, backgroundConfigLoadProvider);
  }

  public static void injectCartService(CheckoutViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(CheckoutViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectOrderService(CheckoutViewModel instance, OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectProtectedApi(CheckoutViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectCheckoutService(CheckoutViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectPricesService(CheckoutViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectCountryConfigService(CheckoutViewModel instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }

  public static void injectPropertiesService(CheckoutViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  /**
   * The parameter type and the field share the name backgroundConfigLoadProvider, but this is a
   * plain assignment of the value the Provider already returned.
   */
  public static void injectBackgroundConfigLoadProvider(CheckoutViewModel instance,
      BackgroundConfigLoadProvider backgroundConfigLoadProvider) {
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }
}
