/*
 * Supplies a CheckoutPaymentFragment with nine collaborators after it has been created: services
 * for properties, checkout, products, prices, Google Pay, orders and payments, plus adapters for
 * checkout products and shipping method types. The constructor and create store one Provider per
 * collaborator, and injectMembers calls each provider once and assigns the result through a public
 * static setter, in the order the fields are declared. Whether two fragments end up sharing a
 * service or an adapter is decided by each provider's scope, not by this class.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.CheckoutProductsAdapter;
import com.dalsadex.adapter.SelectShippingMethodTypeRecyclerViewAdapter;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.GooglePayService;
import com.dalsadex.service.OrderService;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckoutPaymentFragment_MembersInjector implements MembersInjector<CheckoutPaymentFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<GooglePayService> googlePayServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<CheckoutProductsAdapter> productsAdapterProvider;

  private final Provider<SelectShippingMethodTypeRecyclerViewAdapter> shippingMethodsAdapterProvider;

  private CheckoutPaymentFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<GooglePayService> googlePayServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<CheckoutProductsAdapter> productsAdapterProvider,
      Provider<SelectShippingMethodTypeRecyclerViewAdapter> shippingMethodsAdapterProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.googlePayServiceProvider = googlePayServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.productsAdapterProvider = productsAdapterProvider;
    this.shippingMethodsAdapterProvider = shippingMethodsAdapterProvider;
  }

  @Override
  public void injectMembers(CheckoutPaymentFragment instance) {
    // Every get call is repeated each time injectMembers runs, so injecting the same fragment
    // twice overwrites all nine fields with the providers' current results.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectGooglePayService(instance, googlePayServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    // Adapters are injected after every service, so a provider that throws partway leaves the
    // earlier services set and both adapter fields unchanged.
    injectProductsAdapter(instance, productsAdapterProvider.get());
    injectShippingMethodsAdapter(instance, shippingMethodsAdapterProvider.get());
  }

  /**
   * Nine providers in the same order as the constructor; each has a distinct type, so two
   * arguments cannot be swapped without a compile error.
   */
  public static MembersInjector<CheckoutPaymentFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<GooglePayService> googlePayServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<CheckoutProductsAdapter> productsAdapterProvider,
      Provider<SelectShippingMethodTypeRecyclerViewAdapter> shippingMethodsAdapterProvider) {
    return new CheckoutPaymentFragment_MembersInjector(propertiesServiceProvider, checkoutServiceProvider, productServiceProvider, pricesServiceProvider, googlePayServiceProvider, orderServiceProvider, paymentServiceProvider, productsAdapterProvider, shippingMethodsAdapterProvider);
  }

  public static void injectPropertiesService(CheckoutPaymentFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectCheckoutService(CheckoutPaymentFragment instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  public static void injectProductService(CheckoutPaymentFragment instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectPricesService(CheckoutPaymentFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectGooglePayService(CheckoutPaymentFragment instance,
      GooglePayService googlePayService) {
    instance.googlePayService = googlePayService;
  }

  public static void injectOrderService(CheckoutPaymentFragment instance,
      OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectPaymentService(CheckoutPaymentFragment instance,
      PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  /**
   * The adapter setters are public and static like the service setters, so another injector can
   * set just these two fields without touching the services.
   */
  public static void injectProductsAdapter(CheckoutPaymentFragment instance,
      CheckoutProductsAdapter productsAdapter) {
    instance.productsAdapter = productsAdapter;
  }

  public static void injectShippingMethodsAdapter(CheckoutPaymentFragment instance,
      SelectShippingMethodTypeRecyclerViewAdapter shippingMethodsAdapter) {
    instance.shippingMethodsAdapter = shippingMethodsAdapter;
  }
}
