/*
 * Creates a CartProductsAdapter and gives it a product preview service, a prices service and a
 * properties service, each taken from its own provider. get first calls the no-argument
 * constructor through newInstance. It then passes each provider's value to the static setters on
 * CartProductsAdapter_MembersInjector, so the field writes live in one class. The providers are
 * kept for the factory's lifetime and are read again on every get call.
 */
package com.dalsadex.adapter;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartProductsAdapter_Factory implements Factory<CartProductsAdapter> {
  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private CartProductsAdapter_Factory(
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.productPreviewServiceProvider = productPreviewServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public CartProductsAdapter get() {
    // The adapter exists before any service is set. If a provider throws partway through, the
    // half-filled instance is dropped and never returned.
    CartProductsAdapter instance = newInstance();
    CartProductsAdapter_MembersInjector.injectProductPreviewService(instance, productPreviewServiceProvider.get());
    CartProductsAdapter_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    CartProductsAdapter_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    return instance;
  }

  public static CartProductsAdapter_Factory create(
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new CartProductsAdapter_Factory(productPreviewServiceProvider, pricesServiceProvider, propertiesServiceProvider);
  }

  public static CartProductsAdapter newInstance() {
    return new CartProductsAdapter();
  }
}
