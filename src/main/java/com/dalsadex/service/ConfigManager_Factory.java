/*
 * Builds a ConfigManager with its no-argument constructor and then fills seven fields by calling
 * the static setters of ConfigManager_MembersInjector with one value from each provider. These are
 * the app version code plus six service or API dependencies. Each get produces a new
 * ConfigManager, and every provider is asked again on each call.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigManager_Factory implements Factory<ConfigManager> {
  /**
   * Boxed Integer because providers hold objects; the value is unboxed to int when passed to
   * injectAppVersionCode.
   */
  private final Provider<Integer> appVersionCodeProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<PromotionConfigService> promotionConfigServiceProvider;

  private final Provider<PricesConfigService> pricesConfigServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private ConfigManager_Factory(Provider<Integer> appVersionCodeProvider,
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

  @Override
  public ConfigManager get() {
    // The fields are assigned after the constructor finishes, so the ConfigManager constructor
    // cannot use any of these seven values.
    ConfigManager instance = newInstance();
    // If the version code provider returned null, unboxing to int here throws NullPointerException
    // before any other field is set.
    ConfigManager_MembersInjector.injectAppVersionCode(instance, appVersionCodeProvider.get());
    ConfigManager_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    ConfigManager_MembersInjector.injectPublicApi(instance, publicApiProvider.get());
    ConfigManager_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    ConfigManager_MembersInjector.injectPromotionConfigService(instance,
        promotionConfigServiceProvider.get());
    ConfigManager_MembersInjector.injectPricesConfigService(instance,
        pricesConfigServiceProvider.get());
    ConfigManager_MembersInjector.injectCountryConfigService(instance,
        countryConfigServiceProvider.get());
    return instance;
  }

  /**
   * Stores the seven providers without calling any of them, so no dependency is created until get;
   * the private constructor makes this the only way to get a factory.
   */
  public static ConfigManager_Factory create(Provider<Integer> appVersionCodeProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<PromotionConfigService> promotionConfigServiceProvider,
      Provider<PricesConfigService> pricesConfigServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new ConfigManager_Factory(appVersionCodeProvider, pricesServiceProvider,
        publicApiProvider, publicConfigApiProvider, promotionConfigServiceProvider,
        pricesConfigServiceProvider, countryConfigServiceProvider);
  }

  /**
   * Constructs only; a ConfigManager from here has every injected field unset until the setters
   * run.
   */
  public static ConfigManager newInstance() {
    return new ConfigManager();
  }
}
