/*
 * Sets the price service on a SubscriptionProductCategoryAdapter that already exists, taking a
 * fresh value from the stored provider on every injectMembers call.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SubscriptionProductCategoryAdapter_MembersInjector implements MembersInjector<SubscriptionProductCategoryAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private SubscriptionProductCategoryAdapter_MembersInjector(
      Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<SubscriptionProductCategoryAdapter> create(
      Provider<PricesService> pricesServiceProvider) {
    return new SubscriptionProductCategoryAdapter_MembersInjector(pricesServiceProvider);
  }

  @Override
  public void injectMembers(SubscriptionProductCategoryAdapter instance) {
    // This delegates to the same ProductCategoryAdapter_MembersInjector setter that
    // SubscriptionProductCategoryAdapter_Factory uses, so both paths fill the field the same way.
    ProductCategoryAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
  }
}
