/*
 * Sets the eight dependency fields of an existing CheckoutService, for callers that did not build
 * it through CheckoutService_Factory. injectMembers pulls one value from each provider in a fixed
 * order and hands it to a static setter. CheckoutService_Factory.get calls the same setters right
 * after construction, so both paths fill the fields identically. Only the order service is stored
 * as a Lazy, so it is created on first use rather than during injection.
 */
package com.dalsadex.service;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CheckoutService_MembersInjector implements MembersInjector<CheckoutService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  /**
   * Held as a plain Provider but never called directly here; it is only wrapped into a Lazy in
   * injectMembers.
   */
  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  private final Provider<StandardUploadService> standardUploadServiceProvider;

  private CheckoutService_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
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

  /**
   * Calling this again on the same instance overwrites every field with fresh provider results and
   * replaces the order service Lazy with a new, unfetched one.
   */
  @Override
  public void injectMembers(CheckoutService instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    // The Lazy calls orderServiceProvider.get at most once, on its first get, and returns the
    // cached value afterwards; nothing from the order service is fetched during this method.
    injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    injectProductConfigService(instance, productConfigServiceProvider.get());
    injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    injectUploadService(instance, uploadServiceProvider.get());
    injectStandardUploadService(instance, standardUploadServiceProvider.get());
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers; the providers are stored
   * without being called.
   */
  public static MembersInjector<CheckoutService> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<UploadService> uploadServiceProvider,
      Provider<StandardUploadService> standardUploadServiceProvider) {
    return new CheckoutService_MembersInjector(propertiesServiceProvider, addressServiceProvider,
        pricesServiceProvider, orderServiceProvider, productConfigServiceProvider, 
        layoutConfigServiceProvider, uploadServiceProvider, standardUploadServiceProvider);
  }

  /**
   * Each static setter does a single field assignment with no null check, so a null from a
   * provider leaves that field null; the target fields cannot be private, since they are written
   * from this class.
   */
  public static void injectPropertiesService(CheckoutService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectAddressService(CheckoutService instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectPricesService(CheckoutService instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  /**
   * The field receives the Lazy wrapper itself, so CheckoutService code must call get on it to
   * reach the OrderService.
   */
  public static void injectOrderService(CheckoutService instance,
      Lazy<OrderService> orderService) {
    instance.orderService = orderService;
  }
  
  public static void injectProductConfigService(CheckoutService instance,
                                   ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }

  public static void injectLayoutConfigService(CheckoutService instance,
                                                LayoutConfigService layoutConfigService) {
    instance.layoutConfigService = layoutConfigService;
  }
  
  public static void injectUploadService(CheckoutService instance, UploadService uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectStandardUploadService(CheckoutService instance,
                                                 StandardUploadService standardUploadService) {
    instance.standardUploadService = standardUploadService;
  }
}
