/*
 * Builds StandardUploadService objects by calling the no-argument constructor and then setting
 * nine dependencies. The first four go through BaseUploadService_MembersInjector's setters and the
 * other five through UploadService_MembersInjector's. Eight are fetched from their Provider during
 * get(), while OrderService is wrapped with DoubleCheck.lazy and resolved only when first
 * requested. The app version name is an injected String, taken from its own Provider like the
 * services.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StandardUploadService_Factory implements Factory<StandardUploadService> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<UploadAPIProvider> uploadAPIProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  /**
   * A plain String binding, read once per get() call and stored on the instance.
   */
  private final Provider<String> appVersionNameProvider;

  private StandardUploadService_Factory(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<String> appVersionNameProvider) {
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
  public StandardUploadService get() {
    // Nothing is injected before this returns, so StandardUploadService's constructor cannot use
    // any of the nine dependencies.
    StandardUploadService instance = newInstance();
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    UploadService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    UploadService_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on its first get() and then
    // returns the cached value, so building a StandardUploadService does not build an
    // OrderService. A fresh Lazy is made on every factory get(), so two upload service instances
    // share an OrderService only if the provider returns the same object.
    UploadService_MembersInjector.injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    UploadService_MembersInjector.injectPaymentService(instance, paymentServiceProvider.get());
    UploadService_MembersInjector.injectAppVersionName(instance, appVersionNameProvider.get());
    return instance;
  }

  /**
   * Takes the nine providers in the same order as the fields; none of them is called here, so
   * creating the factory builds no dependencies.
   */
  public static StandardUploadService_Factory create(
      Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<String> appVersionNameProvider) {
    return new StandardUploadService_Factory(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, appVersionNameProvider);
  }

  /**
   * Returns a bare instance with all nine fields unset, including the lazy OrderService holder.
   */
  public static StandardUploadService newInstance() {
    return new StandardUploadService();
  }
}
