/*
 * Fills the seven injected fields of a ConfigManager that already exists: an int version code and
 * six service or API dependencies. injectMembers asks each provider once, in a fixed order, and
 * passes the result to a static one-field setter. ConfigManager_Factory uses the same setters
 * after construction, so both ways of building a ConfigManager end with the same fields set.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfigManager_MembersInjector implements MembersInjector<ConfigManager> {
  /**
   * Provider of a boxed Integer; injectAppVersionCode takes a primitive int, so the value is
   * auto-unboxed at the call.
   */
  private final Provider<Integer> appVersionCodeProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<PromotionConfigService> promotionConfigServiceProvider;

  private final Provider<PricesConfigService> pricesConfigServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private ConfigManager_MembersInjector(Provider<Integer> appVersionCodeProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.appVersionCodeProvider = appVersionCodeProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicApiProvider = publicApiProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.promotionConfigServiceProvider = promotionConfigServiceProvider;
    this.pricesConfigServiceProvider = pricesConfigServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  /**
   * Each call re-reads every provider and overwrites all seven fields, so injecting twice replaces
   * earlier values rather than keeping them.
   */
  @Override
  public void injectMembers(ConfigManager instance) {
    // Runs first, so a null version code throws NullPointerException on unboxing before any other
    // field is touched.
    injectAppVersionCode(instance, appVersionCodeProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectPublicApi(instance, publicApiProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
    injectPromotionConfigService(instance, promotionConfigServiceProvider.get());
    injectPricesConfigService(instance, pricesConfigServiceProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  /**
   * Returns the MembersInjector interface and only stores the providers; none is called until
   * injectMembers.
   */
  public static MembersInjector<ConfigManager> create(
      Provider<Integer> appVersionCodeProvider, Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new ConfigManager_MembersInjector(appVersionCodeProvider, pricesServiceProvider,
        publicApiProvider, publicConfigApiProvider, promotionConfigServiceProvider,
        pricesConfigServiceProvider, countryConfigServiceProvider);
  }

  /**
   * Takes int, not Integer, so the value written is never null; callers holding an Integer must
   * unbox first.
   */
  public static void injectAppVersionCode(ConfigManager instance, int appVersionCode) {
    instance.appVersionCode = appVersionCode;
  }

  /**
   * Like the other setters, a plain assignment with no null check, made from this class, so the
   * target field cannot be private.
   */
  public static void injectPricesService(ConfigManager instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectPublicApi(ConfigManager instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }

  public static void injectPublicConfigApi(ConfigManager instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }

  public static void injectPromotionConfigService(ConfigManager instance,
      PromotionConfigService promotionConfigService) {
    instance.promotionConfigService = promotionConfigService;
  }

  public static void injectPricesConfigService(ConfigManager instance,
      PricesConfigService pricesConfigService) {
    instance.pricesConfigService = pricesConfigService;
  }

  public static void injectCountryConfigService(ConfigManager instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }
}
