/*
 * Sets five field dependencies on an existing UserService from providers. The properties service
 * is left out because UserService gets it through its constructor. The same static setters serve
 * both injectMembers here and UserService_Factory.get, so both paths fill the fields the same way.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UserService_MembersInjector implements MembersInjector<UserService> {
  /**
   * Stored as providers and resolved again on every injectMembers call.
   */
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider;

  private final Provider<String> identificationFieldProvider;

  private UserService_MembersInjector(
      Provider<StorageService> storageServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider,
      Provider<String> identificationFieldProvider) {
    this.storageServiceProvider = storageServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.protectedAuthApiProvider = protectedAuthApiProvider;
    this.identificationFieldProvider = identificationFieldProvider;
  }

  @Override
  public void injectMembers(UserService instance) {
    // Fields are written in the order they are declared. The order service is fetched at once, so
    // its provider must be able to build it when this runs, unlike the Lazy used for
    // UploadService.
    injectStorageService(instance, storageServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectProtectedAuthApi(instance, protectedAuthApiProvider.get());
    injectIdentificationField(instance, identificationFieldProvider.get());
  }

  public static MembersInjector<UserService> create(
      Provider<StorageService> storageServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAuthAPIProvider> protectedAuthApiProvider,
      Provider<String> identificationFieldProvider) {
    return new UserService_MembersInjector(storageServiceProvider, orderServiceProvider, paymentServiceProvider, protectedAuthApiProvider, identificationFieldProvider);
  }

  /**
   * Each setter writes the field directly and does no null check. The fields must stay visible
   * within com.dalsadex.service.
   */
  public static void injectStorageService(UserService instance, StorageService storageService) {
    // A second call on the same instance replaces the earlier storage service.
    instance.storageService = storageService;
  }

  public static void injectOrderService(UserService instance, OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectPaymentService(UserService instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectProtectedAuthApi(UserService instance,
      ProtectedAuthAPIProvider protectedAuthApi) {
    instance.protectedAuthApi = protectedAuthApi;
  }

  public static void injectIdentificationField(UserService instance,
      String identificationField) {
    // The identification field is a String from its own provider, stored exactly as provided.
    instance.identificationField = identificationField;
  }
}
