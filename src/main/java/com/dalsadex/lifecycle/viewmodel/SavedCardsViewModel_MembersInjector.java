/*
 * Sets three service fields on a SavedCardsViewModel that has already been constructed. create
 * stores one Provider per dependency. injectMembers draws a value from each, in field order, and
 * routes it through the matching static setter. The setters are public and static so other
 * injectors can reuse them, and the payment-method injector in this package calls all three on its
 * own view model.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SavedCardsViewModel_MembersInjector implements MembersInjector<SavedCardsViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private SavedCardsViewModel_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  /**
   * Each get() runs once per call, so injecting the same instance twice asks the providers again
   * and overwrites the earlier fields.
   */
  @Override
  public void injectMembers(SavedCardsViewModel instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
  }

  public static MembersInjector<SavedCardsViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new SavedCardsViewModel_MembersInjector(propertiesServiceProvider, paymentServiceProvider, protectedApiProvider);
  }

  public static void injectPropertiesService(SavedCardsViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPaymentService(SavedCardsViewModel instance,
      PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  /**
   * This is a direct field write, so protectedApi cannot be private, because this class reaches it
   * from outside SavedCardsViewModel.
   */
  public static void injectProtectedApi(SavedCardsViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
