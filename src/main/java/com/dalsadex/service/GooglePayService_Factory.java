/*
 * Builds a GooglePayService by passing the application to its constructor and then setting the
 * prices service field through GooglePayService_MembersInjector.
 */
package com.dalsadex.service;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GooglePayService_Factory implements Factory<GooglePayService> {
  private final Provider<Application> contextProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private GooglePayService_Factory(Provider<Application> contextProvider,
      Provider<PricesService> pricesServiceProvider) {
    this.contextProvider = contextProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public GooglePayService get() {
    // The application arrives as a constructor argument, but the prices service is assigned only
    // after the constructor returns, so constructor code can use the former and never the latter.
    GooglePayService instance = newInstance(contextProvider.get());
    GooglePayService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    return instance;
  }

  public static GooglePayService_Factory create(
      Provider<Application> contextProvider, Provider<PricesService> pricesServiceProvider) {
    return new GooglePayService_Factory(contextProvider, pricesServiceProvider);
  }

  public static GooglePayService newInstance(Application context) {
    return new GooglePayService(context);
  }
}
