package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CatalogConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the price service field of an UpsellViewModel after it is constructed. It is not available
 * inside its constructor.
 */
public final class UpsellViewModel_MembersInjector implements MembersInjector<UpsellViewModel> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<CatalogConfigService> catalogConfigServiceProvider;

  public UpsellViewModel_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<CatalogConfigService> catalogConfigServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.catalogConfigServiceProvider = catalogConfigServiceProvider;
  }

  public static MembersInjector<UpsellViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<CatalogConfigService> catalogConfigServiceProvider) {
    return new UpsellViewModel_MembersInjector(pricesServiceProvider, productConfigServiceProvider, catalogConfigServiceProvider);
  }

  @Override
  public void injectMembers(UpsellViewModel instance) {
    // No null check is made, so a null from the provider is stored as is.
    injectPricesService(instance, pricesServiceProvider.get());
  }

  /**
   * The setter overwrites its field unconditionally, so calling injectMembers twice replaces the
   * service.
   */
  public static void injectPricesService(UpsellViewModel instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }
}
