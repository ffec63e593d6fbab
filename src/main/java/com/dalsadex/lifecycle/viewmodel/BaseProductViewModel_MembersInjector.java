/*
 * Fills three dependency fields of a BaseProductViewModel that already exists, following Dagger's
 * MembersInjector contract. create() stores one Provider per field and calls none of them. Each
 * later injectMembers call asks every Provider for a value and passes it to the matching static
 * setter, which writes straight into the model's field. Because the setters are static, other code
 * can set a single field without building an injector.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseProductViewModel_MembersInjector implements MembersInjector<BaseProductViewModel> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<ProductConfigLoadProvider> productConfigLoadProvider;

  private BaseProductViewModel_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productConfigLoadProvider = productConfigLoadProvider;
  }

  @Override
  public void injectMembers(BaseProductViewModel instance) {
    // The Providers are read here rather than in the constructor, so every injectMembers call asks
    // them again. Fields are set in the order pricesService, publicConfigApi,
    // productConfigLoadProvider, and no null check is made on what a Provider returns.
    injectPricesService(instance, pricesServiceProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
    injectProductConfigLoadProvider(instance, productConfigLoadProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the injector. The three Providers
   * have distinct types, so passing them in the wrong order fails to compile instead of crossing
   * the fields.
   */
  public static MembersInjector<BaseProductViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider) {
    return new BaseProductViewModel_MembersInjector(pricesServiceProvider, publicConfigApiProvider, productConfigLoadProvider);
  }

  /**
   * The setter assigns the field directly, so the field must be visible from this package; the
   * model runs no code of its own during the assignment.
   */
  public static void injectPricesService(BaseProductViewModel instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectPublicConfigApi(BaseProductViewModel instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }

  public static void injectProductConfigLoadProvider(BaseProductViewModel instance,
      ProductConfigLoadProvider productConfigLoadProvider) {
    instance.productConfigLoadProvider = productConfigLoadProvider;
  }
}
