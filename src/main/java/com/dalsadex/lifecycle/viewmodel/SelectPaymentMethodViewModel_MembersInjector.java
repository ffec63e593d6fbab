/*
 * Injects five services into a SelectPaymentMethodViewModel. Three of them are set through the
 * SavedCardsViewModel injector's static setters, which only type-check because
 * SelectPaymentMethodViewModel is a SavedCardsViewModel. The other two use this class's own
 * setters. create stores the five Providers, and injectMembers draws one value from each at
 * injection time.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.GooglePayService;
import com.dalsadex.service.PaymentService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectPaymentMethodViewModel_MembersInjector implements MembersInjector<SelectPaymentMethodViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<GooglePayService> googlePayServiceProvider;

  private SelectPaymentMethodViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<GooglePayService> googlePayServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.googlePayServiceProvider = googlePayServiceProvider;
  }

  /**
   * Inherited fields are filled first, then the ones this view model declares itself. Every
   * provider is asked once per call, in constructor-argument order.
   */
  @Override
  public void injectMembers(SelectPaymentMethodViewModel instance) {
    // Reusing the parent's setters keeps one place that writes propertiesService, paymentService
    // and protectedApi for both view models. If SelectPaymentMethodViewModel stopped extending
    // SavedCardsViewModel, these three lines would fail to compile.
    SavedCardsViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    SavedCardsViewModel_MembersInjector.injectPaymentService(instance, paymentServiceProvider.get());
    SavedCardsViewModel_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectGooglePayService(instance, googlePayServiceProvider.get());
  }

  public static MembersInjector<SelectPaymentMethodViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<GooglePayService> googlePayServiceProvider) {
    return new SelectPaymentMethodViewModel_MembersInjector(propertiesServiceProvider, paymentServiceProvider, protectedApiProvider, pricesServiceProvider, googlePayServiceProvider);
  }

  /**
   * Like the parent setters, this is a plain assignment, so the field needs at least package
   * visibility.
   */
  public static void injectPricesService(SelectPaymentMethodViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectGooglePayService(SelectPaymentMethodViewModel instance,
      GooglePayService googlePayService) {
    instance.googlePayService = googlePayService;
  }
}
