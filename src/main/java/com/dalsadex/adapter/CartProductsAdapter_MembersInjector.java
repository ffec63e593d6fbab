/*
 * Assigns the product preview, prices and properties services to a CartProductsAdapter that
 * already exists. injectMembers asks each of the three stored providers for a value, in that
 * order, and passes it to a static setter. CartProductsAdapter_Factory reuses the same setters
 * after it constructs the adapter. The setters write the fields directly, so this compiles only
 * while those fields stay visible to this package.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CartProductsAdapter_MembersInjector implements MembersInjector<CartProductsAdapter> {
  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private CartProductsAdapter_MembersInjector(
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.productPreviewServiceProvider = productPreviewServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  /**
   * Returns the interface type rather than this class, so callers depend only on injectMembers.
   * Because the constructor is private, this method is the one way to build the injector.
   */
  public static MembersInjector<CartProductsAdapter> create(
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new CartProductsAdapter_MembersInjector(productPreviewServiceProvider, pricesServiceProvider, propertiesServiceProvider);
  }

  @Override
  public void injectMembers(CartProductsAdapter instance) {
    // The providers are queried anew on every call, once per field.
    injectProductPreviewService(instance, productPreviewServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static void injectProductPreviewService(CartProductsAdapter instance,
      ProductPreviewService productPreviewService) {
    instance.productPreviewService = productPreviewService;
  }

  public static void injectPricesService(CartProductsAdapter instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectPropertiesService(CartProductsAdapter instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
