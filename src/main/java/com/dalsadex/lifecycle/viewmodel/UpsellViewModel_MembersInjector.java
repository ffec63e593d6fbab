package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CatalogConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the price, product config and catalog config service fields of an UpsellViewModel after it
 * is constructed. None of them is available inside its constructor.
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
    // Each call fetches from all three providers in this order. No null check is made, so a null
    // from a provider is stored as is.
    injectPricesService(instance, pricesServiceProvider.get());
    injectProductConfigService(instance, productConfigServiceProvider.get());
    injectCatalogConfigService(instance, catalogConfigServiceProvider.get());
  }

  /**
   * Each setter overwrites its field unconditionally, so calling injectMembers twice replaces all
   * three services.
   */
  public static void injectPricesService(UpsellViewModel instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectProductConfigService(UpsellViewModel instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }

  public static void injectCatalogConfigService(UpsellViewModel instance,
      CatalogConfigService catalogConfigService) {
    instance.catalogConfigService = catalogConfigService;
  }
}
