/*
 * Supplies a SelectPaymentMethodActivity with its payment service: the provider given to create is
 * kept, and each injectMembers call reads it and writes the value into the activity's field.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PaymentService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectPaymentMethodActivity_MembersInjector implements MembersInjector<SelectPaymentMethodActivity> {
  private final Provider<PaymentService> paymentServiceProvider;

  private SelectPaymentMethodActivity_MembersInjector(Provider<PaymentService> paymentServiceProvider) {  
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public void injectMembers(SelectPaymentMethodActivity instance) {
    injectPaymentService(instance, paymentServiceProvider.get());
  }

  public static MembersInjector<SelectPaymentMethodActivity> create(Provider<PaymentService> paymentServiceProvider) {  
    return new SelectPaymentMethodActivity_MembersInjector(paymentServiceProvider);
  }

  /**
   * Static, so the field can be set directly with a chosen value without going through the
   * provider; no null check is made.
   */
  public static void injectPaymentService(SelectPaymentMethodActivity instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }
}
