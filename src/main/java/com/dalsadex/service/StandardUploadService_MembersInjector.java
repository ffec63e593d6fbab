/*
 * Fills the dependency fields of an already-built StandardUploadService from nine providers, using
 * the static setters of BaseUploadService_MembersInjector and UploadService_MembersInjector
 * instead of writing any field itself. A caller gets the injector from create, keeps it, and calls
 * injectMembers once per instance. Each call asks every provider again, so whether instances share
 * a dependency depends on how that provider is bound. Because the UploadService setters accept a
 * StandardUploadService, the class must stay assignable to UploadService.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class StandardUploadService_MembersInjector implements MembersInjector<StandardUploadService> {
  /**
   * The providers are stored without being resolved, so building the injector resolves nothing;
   * the lookups happen only inside injectMembers.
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

  /**
   * The constructor is private, so create is the only way to get an injector.
   */
  private StandardUploadService_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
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
  public void injectMembers(StandardUploadService instance) {
    // Base-class fields are written first, then the UploadService ones. All nine are set before
    // the method returns. If a provider throws partway, the instance keeps only the fields set
    // before it.
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    UploadService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    UploadService_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    // DoubleCheck.lazy wraps the provider instead of calling it, so OrderService is not resolved
    // here. The first get on the Lazy resolves it and caches it. Each injectMembers call makes a
    // new Lazy, so two instances do not share that cache.
    UploadService_MembersInjector.injectOrderService(instance, DoubleCheck.lazy(orderServiceProvider));
    UploadService_MembersInjector.injectPaymentService(instance, paymentServiceProvider.get());
    UploadService_MembersInjector.injectAppVersionName(instance, appVersionNameProvider.get());
  }

  public static MembersInjector<StandardUploadService> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<String> appVersionNameProvider) {
    return new StandardUploadService_MembersInjector(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, appVersionNameProvider);
  }
}
