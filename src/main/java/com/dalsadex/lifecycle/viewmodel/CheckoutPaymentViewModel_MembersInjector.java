/*
 * Wires eight service and API dependencies into a CheckoutPaymentViewModel. create() keeps one
 * Provider per dependency. injectMembers reads each Provider once and hands the value to its
 * static setter, which assigns the model field directly. Unlike the cart-edit injector, this one
 * calls no method on the model after the fields are set, so any setup that needs these fields must
 * be started by the model's own callers.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.AddressService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only the eight Providers and no per-model state, so one injector serves any number of
 * CheckoutPaymentViewModel instances.
 */
public final class CheckoutPaymentViewModel_MembersInjector implements MembersInjector<CheckoutPaymentViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<HereAPIProvider> hereApiProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  /**
   * Private; only create() builds instances. The constructor stores the Providers without calling
   * them, so a missing binding shows up only when injectMembers runs.
   */
  private CheckoutPaymentViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<HereAPIProvider> hereApiProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.hereApiProvider = hereApiProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(CheckoutPaymentViewModel instance) {
    // Fields are set one at a time in the order of these calls. If a Provider throws partway, the
    // earlier fields stay set and the later ones keep their defaults, leaving the model partly
    // wired. If instance is null, the first Provider is still read before the assignment fails.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectHereApi(instance, hereApiProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  /**
   * Each of the eight Provider parameters has a distinct type, so arguments passed in the wrong
   * order fail to compile.
   */
  public static MembersInjector<CheckoutPaymentViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<HereAPIProvider> hereApiProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new CheckoutPaymentViewModel_MembersInjector(propertiesServiceProvider, protectedApiProvider, hereApiProvider, addressServiceProvider, checkoutServiceProvider, orderServiceProvider, paymentServiceProvider, errorTrackerProvider);
  }

  /**
   * The setters are static and do a bare field assignment with no null check, so a test or caller
   * can swap in a single dependency without building the injector.
   */
  public static void injectPropertiesService(CheckoutPaymentViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(CheckoutPaymentViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectHereApi(CheckoutPaymentViewModel instance, HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }

  public static void injectAddressService(CheckoutPaymentViewModel instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectCheckoutService(CheckoutPaymentViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectOrderService(CheckoutPaymentViewModel instance,
      OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectPaymentService(CheckoutPaymentViewModel instance,
      PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  /**
   * Set last, so if an earlier Provider throws, errorTracker is the field certain to be left
   * unset.
   */
  public static void injectErrorTracker(CheckoutPaymentViewModel instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
