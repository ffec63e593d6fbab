/*
 * Builds PaymentService using both constructor and field injection. The PropertiesService goes to
 * the constructor, and then seven fields are filled. The cart service, protected API and error
 * tracker are resolved at once. The product, checkout, order and user services are instead wrapped
 * with DoubleCheck.lazy. As a result, building a PaymentService does not fetch those four
 * services; each is fetched from its provider only on the first Lazy.get() and cached for later
 * calls.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentService_Factory implements Factory<PaymentService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  /**
   * Kept as a Provider and only wrapped in a Lazy inside get(). The factory never resolves it
   * directly.
   */
  private final Provider<OrderService> orderServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private PaymentService_Factory(Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider, Provider<UserService> userServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public PaymentService get() {
    // PropertiesService is a constructor argument, so it must be resolved before any field is set.
    // It cannot be deferred the way the four Lazy-wrapped services are.
    PaymentService instance = newInstance(propertiesServiceProvider.get());
    PaymentService_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    // The Lazy resolves productServiceProvider at most once, on its first get(). So the first use
    // from inside PaymentService decides when a ProductService is obtained, not this call.
    PaymentService_MembersInjector.injectProductService(instance, DoubleCheck.lazy(productServiceProvider));
    PaymentService_MembersInjector.injectCheckoutService(instance, DoubleCheck.lazy(checkoutServiceProvider));
    PaymentService_MembersInjector.injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    PaymentService_MembersInjector.injectUserService(instance, DoubleCheck.lazy(userServiceProvider));
    // The protected API and error tracker are resolved immediately, unlike the four wrapped
    // services above, so their providers run during get().
    PaymentService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    PaymentService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    return instance;
  }

  /**
   * Takes one provider per dependency, eight in all, including the PropertiesService used by the
   * constructor. Nothing is resolved here.
   */
  public static PaymentService_Factory create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<ProductService> productServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider, Provider<UserService> userServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new PaymentService_Factory(propertiesServiceProvider, cartServiceProvider, productServiceProvider, checkoutServiceProvider, orderServiceProvider, userServiceProvider, protectedApiProvider, errorTrackerProvider);
  }

  public static PaymentService newInstance(PropertiesService propertiesService) {
    return new PaymentService(propertiesService);
  }
}
