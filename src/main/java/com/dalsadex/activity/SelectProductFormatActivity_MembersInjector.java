/*
 * Dagger members injector for SelectProductFormatActivity that writes a catalog config service and
 * a product config service into the activity's fields. injectMembers pulls one value from each
 * provider and routes it through a public static setter, so other code can set a single field
 * without building an injector. The setters assign fields directly, so those fields must be
 * reachable from this package.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CatalogConfigService;
import com.dalsadex.service.ProductConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProductFormatActivity_MembersInjector implements MembersInjector<SelectProductFormatActivity> {
  private final Provider<CatalogConfigService> catalogConfigServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  public SelectProductFormatActivity_MembersInjector(
      Provider<CatalogConfigService> catalogConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.catalogConfigServiceProvider = catalogConfigServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  public static MembersInjector<SelectProductFormatActivity> create(
      Provider<CatalogConfigService> catalogConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new SelectProductFormatActivity_MembersInjector(catalogConfigServiceProvider, productConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectProductFormatActivity instance) {
    // Catalog config is set before product config; if this provider throws, neither field is
    // changed by the call.
    injectCatalogConfigService(instance, catalogConfigServiceProvider.get());
    injectProductConfigService(instance, productConfigServiceProvider.get());
  }

  /**
   * Assigns the given value with no null check, replacing any earlier value.
   */
  public static void injectCatalogConfigService(SelectProductFormatActivity instance,
      CatalogConfigService catalogConfigService) {
    instance.catalogConfigService = catalogConfigService;
  }

  public static void injectProductConfigService(SelectProductFormatActivity instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
