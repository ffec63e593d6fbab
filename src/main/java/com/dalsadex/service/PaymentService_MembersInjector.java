/*
 * Fills the seven injectable fields of a PaymentService that has already been constructed. The
 * PropertiesService constructor argument is not its concern, which is why create takes one
 * provider fewer than PaymentService_Factory.create. injectMembers resolves the cart service,
 * protected API and error tracker at once. It stores the product, checkout, order and user
 * services as dagger.Lazy wrappers built with DoubleCheck.lazy. The static setters are shared with
 * the factory, which calls them in the same order.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PaymentService_MembersInjector implements MembersInjector<PaymentService> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private PaymentService_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider, Provider<UserService> userServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(PaymentService instance) {
    // The cart service is passed resolved, not wrapped, so it exists as soon as injection
    // finishes.
    injectCartService(instance, cartServiceProvider.get());
    // Only the Lazy wrapper is stored. No ProductService is obtained until code in PaymentService
    // calls get() on it.
    injectProductService(instance, DoubleCheck.lazy(productServiceProvider));
    injectCheckoutService(instance, DoubleCheck.lazy(checkoutServiceProvider));
    injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    injectUserService(instance, DoubleCheck.lazy(userServiceProvider));
    injectProtectedApi(instance, protectedApiProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  public static MembersInjector<PaymentService> create(
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider, Provider<UserService> userServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new PaymentService_MembersInjector(cartServiceProvider, productServiceProvider, checkoutServiceProvider, orderServiceProvider, userServiceProvider, protectedApiProvider, errorTrackerProvider);
  }

  /**
   * Stores the resolved CartService directly, with no wrapper and no null check.
   */
  public static void injectCartService(PaymentService instance, CartService cartService) {
    instance.cartService = cartService;
  }

  /**
   * Accepts a Lazy rather than the service itself. Code in PaymentService therefore reaches the
   * ProductService through productService.get().
   */
  public static void injectProductService(PaymentService instance,
      Lazy<ProductService> productService) {
    instance.productService = productService;
  }

  public static void injectCheckoutService(PaymentService instance,
      Lazy<CheckoutService> checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectOrderService(PaymentService instance,
      Lazy<OrderService> orderService) {
    instance.orderService = orderService;
  }

  /**
   * Like the other three Lazy setters, it stores the wrapper as given. The first get() on it
   * obtains the user service, and later calls return that same object.
   */
  public static void injectUserService(PaymentService instance, Lazy<UserService> userService) {
    instance.userService = userService;
  }

  public static void injectProtectedApi(PaymentService instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  /**
   * The error tracker arrives already resolved and is stored directly, with no wrapper.
   */
  public static void injectErrorTracker(PaymentService instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
