/*
 * Completes an OrderService that already exists by writing five fields from providers captured in
 * create, then calling its onInit method. injectMembers and OrderService_Factory.get() call the
 * same static setters in the same sequence and both end with injectOnInit. So an OrderService from
 * either path has been initialised after all of its fields were set.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrderService_MembersInjector implements MembersInjector<OrderService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<String> appVersionNameProvider;

  private OrderService_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<String> appVersionNameProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.appVersionNameProvider = appVersionNameProvider;
  }

  @Override
  public void injectMembers(OrderService instance) {
    // The five setters do not depend on one another, so their relative order is free. The
    // injectOnInit call, however, must stay after all of them.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectAppVersionName(instance, appVersionNameProvider.get());
    // Calling injectMembers again on the same instance overwrites all five fields and runs onInit
    // a second time.
    injectOnInit(instance);
  }

  public static MembersInjector<OrderService> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<String> appVersionNameProvider) {
    return new OrderService_MembersInjector(propertiesServiceProvider, productServiceProvider, protectedApiProvider, checkoutServiceProvider, appVersionNameProvider);
  }

  public static void injectPropertiesService(OrderService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProductService(OrderService instance, ProductService productService) {
    instance.productService = productService;
  }

  public static void injectProtectedApi(OrderService instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectCheckoutService(OrderService instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  /**
   * Whatever string the provider returns is stored as is, with no check or trimming.
   */
  public static void injectAppVersionName(OrderService instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  /**
   * This is not a field setter. It calls the instance's onInit, so the same post-injection step
   * can be triggered from both the factory and injectMembers.
   */
  public static void injectOnInit(OrderService instance) {
    instance.onInit();
  }
}
