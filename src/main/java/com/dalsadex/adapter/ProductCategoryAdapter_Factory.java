/*
 * Builds a ProductCategoryAdapter and sets its PricesService from the stored provider through
 * ProductCategoryAdapter_MembersInjector.injectPricesService. The factory and the injector
 * therefore share one way of writing that field.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductCategoryAdapter_Factory implements Factory<ProductCategoryAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private ProductCategoryAdapter_Factory(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public ProductCategoryAdapter get() {
    ProductCategoryAdapter instance = newInstance();
    ProductCategoryAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    return instance;
  }

  public static ProductCategoryAdapter_Factory create(
      Provider<PricesService> pricesServiceProvider) {
    // Holds the provider without reading it. The service is fetched once per get call, not when
    // the factory is created.
    return new ProductCategoryAdapter_Factory(pricesServiceProvider);
  }

  public static ProductCategoryAdapter newInstance() {
    return new ProductCategoryAdapter();
  }
}
