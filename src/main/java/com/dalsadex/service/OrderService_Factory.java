/*
 * Builds OrderService with its no-argument constructor and sets five fields: properties, product,
 * protected API, checkout and an app version name String. Only then does it call the instance's
 * onInit method. Each get() resolves all five providers again, and each new instance runs onInit
 * once along this path.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderService_Factory implements Factory<OrderService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  /**
   * Supplies the String that is stored unchanged in appVersionName.
   */
  private final Provider<String> appVersionNameProvider;

  private OrderService_Factory(Provider<PropertiesService> propertiesServiceProvider,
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
  public OrderService get() {
    OrderService instance = newInstance();
    OrderService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    OrderService_MembersInjector.injectProductService(instance, productServiceProvider.get());
    OrderService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    OrderService_MembersInjector.injectCheckoutService(instance, checkoutServiceProvider.get());
    OrderService_MembersInjector.injectAppVersionName(instance, appVersionNameProvider.get());
    // onInit runs last, after every field has been assigned, so code inside it can read all five
    // injected values. Moving it earlier would let it see fields that are still null.
    OrderService_MembersInjector.injectOnInit(instance);
    return instance;
  }

  /**
   * Stores the five providers without resolving any of them.
   */
  public static OrderService_Factory create(Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<String> appVersionNameProvider) {
    return new OrderService_Factory(propertiesServiceProvider, productServiceProvider, protectedApiProvider, checkoutServiceProvider, appVersionNameProvider);
  }

  public static OrderService newInstance() {
    return new OrderService();
  }
}
