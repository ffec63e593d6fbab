/*
 * Builds UploadService objects in two steps: the no-argument constructor, then nine field setters
 * taken from BaseUploadService_MembersInjector and UploadService_MembersInjector. These steps
 * match UploadService_MembersInjector.injectMembers, so a dependency added to one path has to be
 * added to the other for both to produce fully set instances. Only the order-service field gets a
 * Lazy; every other field gets the provider's current value.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadService_Factory implements Factory<UploadService> {
  /**
   * Held as providers so that each get call resolves them again; the factory keeps no built
   * instance.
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

  private UploadService_Factory(Provider<PricesService> pricesServiceProvider,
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
  public UploadService get() {
    // No dependency reaches the constructor, so whatever UploadService's constructor does runs
    // with all nine fields still unset.
    UploadService instance = newInstance();
    // Base-class fields are set first, then the UploadService ones. If a provider throws partway,
    // the half-filled instance is dropped because it is never returned.
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    UploadService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    UploadService_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    // The order service is wrapped in a Lazy that resolves on first use and then caches. Each get
    // creates its own Lazy, so two UploadService objects do not share it.
    UploadService_MembersInjector.injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    UploadService_MembersInjector.injectPaymentService(instance, paymentServiceProvider.get());
    UploadService_MembersInjector.injectAppVersionName(instance, appVersionNameProvider.get());
    return instance;
  }

  public static UploadService_Factory create(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider, Provider<String> appVersionNameProvider) {
    return new UploadService_Factory(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, appVersionNameProvider);
  }

  /**
   * Returns a bare instance with no field set; a caller must run injectMembers or the setters
   * before using it.
   */
  public static UploadService newInstance() {
    return new UploadService();
  }
}
