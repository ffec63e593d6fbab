/*
 * Assigns the four dependency fields of a ProductConfigService. It does this either for an
 * instance passed to injectMembers or, through its static methods, for one built by
 * ProductConfigService_Factory. Each static method writes one package-visible field and nothing
 * else. injectMembers calls all four in a fixed order and fetches from the stored Provider just
 * before each write.
 */
package com.dalsadex.service;

import android.app.Application;

import com.dalsadex.api.load.AccessoriesConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductConfigService_MembersInjector implements MembersInjector<ProductConfigService> {
  /**
   * Typed as Application rather than a general Context, so only the application-wide object can be
   * supplied here.
   */
  private final Provider<Application> contextProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductConfigLoadProvider> configLoadProvider;

  private final Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider;

  private ProductConfigService_MembersInjector(Provider<Application> contextProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigLoadProvider> configLoadProvider,
      Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider) {
    this.contextProvider = contextProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.configLoadProvider = configLoadProvider;
    this.accessoriesLoadProvider = accessoriesLoadProvider;
  }

  public static MembersInjector<ProductConfigService> create(Provider<Application> contextProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProductConfigLoadProvider> configLoadProvider,
      Provider<AccessoriesConfigLoadProvider> accessoriesLoadProvider) {
    return new ProductConfigService_MembersInjector(contextProvider, pricesServiceProvider, configLoadProvider, accessoriesLoadProvider);
  }

  @Override
  public void injectMembers(ProductConfigService instance) {
    injectContext(instance, contextProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectConfigLoadProvider(instance, configLoadProvider.get());
    injectAccessoriesLoadProvider(instance, accessoriesLoadProvider.get());
  }

  /**
   * Static so the factory can reuse it without creating an injector; writes the field directly
   * with no null check.
   */
  public static void injectContext(ProductConfigService instance, Application context) {
    instance.context = context;
  }

  public static void injectPricesService(ProductConfigService instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectConfigLoadProvider(ProductConfigService instance,
      ProductConfigLoadProvider configLoadProvider) {
    instance.configLoadProvider = configLoadProvider;
  }

  /**
   * Like the other setters, this replaces any earlier value, so a repeated injection keeps only
   * the last accessories loader.
   */
  public static void injectAccessoriesLoadProvider(ProductConfigService instance,
      AccessoriesConfigLoadProvider accessoriesLoadProvider) {
    instance.accessoriesLoadProvider = accessoriesLoadProvider;
  }
}
