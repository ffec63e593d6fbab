/*
 * Assigns a PricesService to a ProductCategoryAdapter that already exists. Each injectMembers call
 * reads a value from the stored provider and writes it through the static setter that
 * ProductCategoryAdapter_Factory also uses.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductCategoryAdapter_MembersInjector implements MembersInjector<ProductCategoryAdapter> {
  private final Provider<PricesService> pricesServiceProvider;

  private ProductCategoryAdapter_MembersInjector(Provider<PricesService> pricesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<ProductCategoryAdapter> create(
      Provider<PricesService> pricesServiceProvider) {
    return new ProductCategoryAdapter_MembersInjector(pricesServiceProvider);
  }

  @Override
  public void injectMembers(ProductCategoryAdapter instance) {
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static void injectPricesService(ProductCategoryAdapter instance,
      PricesService pricesService) {
    // This is a plain field assignment with no check, so a null service is stored as null.
    instance.pricesService = pricesService;
  }
}
