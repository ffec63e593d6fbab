/*
 * Builds a CheckoutService with the no-argument constructor and then sets its eight dependencies
 * through the static setters of CheckoutService_MembersInjector, in the same order its
 * injectMembers uses. Seven dependencies are fetched eagerly. The order service is handed over as
 * a lazy wrapper, so it is not created while the checkout service is being built.
 */
package com.dalsadex.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The inject calls in get must match those in CheckoutService_MembersInjector.injectMembers;
 * adding a dependency to CheckoutService means a new provider field, constructor and create
 * parameter, and a line in both places.
 */
public final class CheckoutService_Factory implements Factory<CheckoutService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  private final Provider<StandardUploadService> standardUploadServiceProvider;

  private CheckoutService_Factory(Provider<PropertiesService> propertiesServiceProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<UploadService> uploadServiceProvider,
      Provider<StandardUploadService> standardUploadServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.standardUploadServiceProvider = standardUploadServiceProvider;
  }

  @Override
  public CheckoutService get() {
    // Dependencies are set only after the constructor returns, so code in the CheckoutService
    // constructor sees all eight fields still unset.
    CheckoutService instance = newInstance();
    CheckoutService_MembersInjector.injectPropertiesService(instance,
        propertiesServiceProvider.get());
    CheckoutService_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    CheckoutService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    // DoubleCheck.lazy wraps the provider without calling it; the OrderService is fetched on the
    // first Lazy.get and that same value is returned for later calls on this wrapper. A new
    // wrapper is made on every get, so each CheckoutService does its own first fetch.
    CheckoutService_MembersInjector.injectOrderService(instance,
        DoubleCheck.lazy(orderServiceProvider));
    CheckoutService_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    CheckoutService_MembersInjector.injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    CheckoutService_MembersInjector.injectUploadService(instance, uploadServiceProvider.get());
    CheckoutService_MembersInjector.injectStandardUploadService(instance, standardUploadServiceProvider.get());
    return instance;
  }

  public static CheckoutService_Factory create(Provider<PropertiesService> propertiesServiceProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<UploadService> uploadServiceProvider,
      Provider<StandardUploadService> standardUploadServiceProvider) {
    // The only way to obtain the factory, since the constructor is private; the providers are
    // stored, not called.
    return new CheckoutService_Factory(propertiesServiceProvider, addressServiceProvider,
        pricesServiceProvider, orderServiceProvider, productConfigServiceProvider,
        layoutConfigServiceProvider, uploadServiceProvider, standardUploadServiceProvider);
  }

  public static CheckoutService newInstance() {
    return new CheckoutService();
  }
}
