/*
 * Builds UserService objects. The properties service goes to the constructor; then the storage
 * service, order service, payment service, auth API and identification field are set through the
 * static setters of UserService_MembersInjector before the instance is returned. Unlike in the
 * upload services, the order service here is resolved at once with get rather than wrapped in a
 * Lazy.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * Each get asks this provider for a StorageService. For a StorageService_Factory provider, that
   * means building one together with its database and two fields.
   */
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider;

  private final Provider<String> identificationFieldProvider;

  private UserService_Factory(Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider,
      Provider<String> identificationFieldProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.protectedAuthApiProvider = protectedAuthApiProvider;
    this.identificationFieldProvider = identificationFieldProvider;
  }

  @Override
  public UserService get() {
    // Only the properties service is available inside UserService's constructor; the other five
    // fields stay unset until the setters below run.
    UserService instance = newInstance(propertiesServiceProvider.get());
    // The setters run in a fixed order and each provider is asked once per get. If one throws, no
    // instance is returned.
    UserService_MembersInjector.injectStorageService(instance, storageServiceProvider.get());
    UserService_MembersInjector.injectOrderService(instance, orderServiceProvider.get());
    UserService_MembersInjector.injectPaymentService(instance, paymentServiceProvider.get());
    UserService_MembersInjector.injectProtectedAuthApi(instance, protectedAuthApiProvider.get());
    UserService_MembersInjector.injectIdentificationField(instance, identificationFieldProvider.get());
    return instance;
  }

  public static UserService_Factory create(Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider,
      Provider<String> identificationFieldProvider) {
    return new UserService_Factory(propertiesServiceProvider, storageServiceProvider, orderServiceProvider, paymentServiceProvider, protectedAuthApiProvider, identificationFieldProvider);
  }

  /**
   * Builds the object from the constructor argument alone; the five fields stay unset unless a
   * caller injects them.
   */
  public static UserService newInstance(PropertiesService propertiesService) {
    return new UserService(propertiesService);
  }
}
