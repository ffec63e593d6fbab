/*
 * Populates a ProductViewModel with twelve collaborators covering pricing, configuration loading,
 * cart, address, country, product editing, and layout and background configuration. Each comes
 * from its own Dagger provider; create stores all twelve without calling them, and injectMembers
 * resolves them in one pass. The first three go through the static setters of
 * BaseProductViewModel_MembersInjector, as in the subscription view model's injector. The other
 * nine are written straight into the view model's fields. The static inject methods at the end
 * cover only those nine and let a caller assign one at a time.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.api.load.LayoutsConfigLoadProvider;
import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductViewModel_MembersInjector implements MembersInjector<ProductViewModel> {
  /**
   * The first three providers feed BaseProductViewModel_MembersInjector; the remaining nine map
   * one to one onto ProductViewModel fields.
   */
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<ProductConfigLoadProvider> productConfigLoadProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<LayoutsConfigLoadProvider> layoutsConfigLoadProvider;

  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  /**
   * Twelve parameters, several differing only in their type argument. Every type argument is
   * distinct, so passing them in the wrong order does not compile. Only create calls this
   * constructor.
   */
  private ProductViewModel_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<LayoutsConfigLoadProvider> layoutsConfigLoadProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productConfigLoadProvider = productConfigLoadProvider;
    this.publicApiProvider = publicApiProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.layoutsConfigLoadProvider = layoutsConfigLoadProvider;
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }

  /**
   * Resolution order is fixed: the three shared setters first, then publicApi through
   * backgroundConfigLoadProvider in declaration order. A get that throws stops the pass and leaves
   * every later field unassigned, so the view model can end up half-populated. Each call resolves
   * all twelve providers again, so injecting the same instance twice replaces every field with
   * whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ProductViewModel instance) {
    BaseProductViewModel_MembersInjector.injectPricesService(
        instance, pricesServiceProvider.get());
    BaseProductViewModel_MembersInjector.injectPublicConfigApi(
        instance, publicConfigApiProvider.get());
    BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(
        instance, productConfigLoadProvider.get());
    instance.publicApi = publicApiProvider.get();
    instance.cartService = cartServiceProvider.get();
    instance.addressService = addressServiceProvider.get();
    instance.productService = productServiceProvider.get();
    instance.countryConfigService = countryConfigServiceProvider.get();
    instance.productEditService = productEditServiceProvider.get();
    instance.layoutConfigService = layoutConfigServiceProvider.get();
    // Both config loaders land in fields whose names match this injector's provider fields. The
    // view model holds the loader returned by get, not the Dagger provider.
    instance.layoutsConfigLoadProvider = layoutsConfigLoadProvider.get();
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider.get();
  }

  /**
   * Returns the injector as the MembersInjector interface. No provider is called here, so a
   * provider that fails does so only at the first injectMembers.
   */
  public static MembersInjector<ProductViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<LayoutsConfigLoadProvider> layoutsConfigLoadProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider) {
    return new ProductViewModel_MembersInjector(
        pricesServiceProvider, publicConfigApiProvider, productConfigLoadProvider, publicApiProvider, cartServiceProvider, addressServiceProvider, productServiceProvider, countryConfigServiceProvider, productEditServiceProvider, layoutConfigServiceProvider, layoutsConfigLoadProvider, backgroundConfigLoadProvider);
  }

  /**
   * The setters cover the nine fields written directly in injectMembers. The prices service, the
   * public configuration API and the product configuration loader have no setter in this class.
   */
  public static void injectPublicApi(
      ProductViewModel instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }

  public static void injectCartService(
      ProductViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectAddressService(
      ProductViewModel instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectProductService(
      ProductViewModel instance, ProductService productService) {
    instance.productService = productService;
  }

  public static void injectCountryConfigService(
      ProductViewModel instance, CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }

  public static void injectProductEditService(
      ProductViewModel instance, ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }

  public static void injectLayoutConfigService(
      ProductViewModel instance, LayoutConfigService layoutConfigService) {
    instance.layoutConfigService = layoutConfigService;
  }

  /**
   * Takes the loader itself, matching what injectMembers stores after calling get.
   */
  public static void injectLayoutsConfigLoadProvider(
      ProductViewModel instance,
      LayoutsConfigLoadProvider layoutsConfigLoadProvider) {
    instance.layoutsConfigLoadProvider = layoutsConfigLoadProvider;
  }

  public static void injectBackgroundConfigLoadProvider(
      ProductViewModel instance,
      BackgroundConfigLoadProvider backgroundConfigLoadProvider) {
    instance.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
  }
}
