/*
 * Fills the nine dependency fields of an existing UploadService, or of a subclass passed in, from
 * providers. Four of the fields are written through BaseUploadService_MembersInjector. The five
 * declared here write UploadService's own fields, and they are public static so that
 * UploadService_Factory and StandardUploadService_MembersInjector can call them as well. Changing
 * a setter's signature therefore affects callers in all three classes.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  /**
   * Each provider is stored, not resolved, so injectMembers asks it again on every call.
   */
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<UploadAPIProvider> uploadAPIProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<String> appVersionNameProvider;

  private UploadService_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider, Provider<String> appVersionNameProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.uploadAPIProvider = uploadAPIProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.appVersionNameProvider = appVersionNameProvider;
  }

  @Override
  public void injectMembers(UploadService instance) {
    // Base-class fields are set before this class's own. All nine are assigned before return. A
    // provider that throws leaves the caller's instance with only the earlier fields set.
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectProductConfigService(instance, productConfigServiceProvider.get());
    // Passing a Lazy delays creating the order service until the first get on it; after that the
    // same Lazy returns the same object. A fresh Lazy is made on every call.
    injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    injectPaymentService(instance, paymentServiceProvider.get());
    injectAppVersionName(instance, appVersionNameProvider.get());
  }

  public static MembersInjector<UploadService> create(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider, Provider<String> appVersionNameProvider) {
    return new UploadService_MembersInjector(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, appVersionNameProvider);
  }

  /**
   * The setters assign without checks, so a null argument is stored as null. Calling a setter
   * twice on one instance keeps the later value.
   */
  public static void injectProtectedApi(UploadService instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectProductConfigService(UploadService instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }

  /**
   * Takes a Lazy rather than an OrderService, so the field's type is Lazy<OrderService> and a
   * plain value must be wrapped before it is passed.
   */
  public static void injectOrderService(UploadService instance, Lazy<OrderService> orderService) {
    instance.orderService = orderService;
  }

  public static void injectPaymentService(UploadService instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  /**
   * The version name is a plain String from its own provider and is stored exactly as given.
   */
  public static void injectAppVersionName(UploadService instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }
}
