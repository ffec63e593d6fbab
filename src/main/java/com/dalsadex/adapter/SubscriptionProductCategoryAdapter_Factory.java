/*
 * Builds SubscriptionProductCategoryAdapter objects for Dagger. Each get call makes a new adapter
 * with the no-argument constructor and then sets its price service from the stored provider.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionProductCategoryAdapter_Factory implements Factory<SubscriptionProductCategoryAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private SubscriptionProductCategoryAdapter_Factory(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public SubscriptionProductCategoryAdapter get() {
    SubscriptionProductCategoryAdapter instance = newInstance();
    // The field is set through ProductCategoryAdapter_MembersInjector's setter, as no setter of
    // this type's own is used. It is set only after construction, so the constructor cannot rely
    // on it.
    ProductCategoryAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    return instance;
  }

  public static SubscriptionProductCategoryAdapter_Factory create(
      Provider<PricesService> pricesServiceProvider) {
    return new SubscriptionProductCategoryAdapter_Factory(pricesServiceProvider);
  }

  public static SubscriptionProductCategoryAdapter newInstance() {
    return new SubscriptionProductCategoryAdapter();
  }
}
