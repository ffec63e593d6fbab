/*
 * Fills the six dependencies of a SplashActivity: four services plus an app version name string
 * and a Market value. create keeps one provider for each, and injectMembers reads them in
 * declaration order and assigns each result to a field of the activity. The property-service field
 * is written through DeepLinkActivity_MembersInjector's static helper, so this class has no setter
 * of its own for it; the other five go through the setters below.
 */
package com.dalsadex.activity;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.UpdateConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UpdateConfigService> updateConfigServiceProvider;

  /**
   * Plain String provider; its value is assigned to appVersionName as handed out, with no trimming
   * or null check.
   */
  private final Provider<String> appVersionNameProvider;

  private final Provider<Market> appMarketProvider;

  private SplashActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<AddressService> addressServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<UpdateConfigService> updateConfigServiceProvider, Provider<String> appVersionNameProvider, Provider<Market> appMarketProvider) {  
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.configManagerProvider = configManagerProvider;
    this.updateConfigServiceProvider = updateConfigServiceProvider;
    this.appVersionNameProvider = appVersionNameProvider;
    this.appMarketProvider = appMarketProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Set through another class's helper, so any change to how that injector writes the field also
    // changes what a splash activity gets.
    DeepLinkActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectUpdateConfigService(instance, updateConfigServiceProvider.get());
    // The version name and market come last, so if an earlier get throws, these two fields stay
    // unset.
    injectAppVersionName(instance, appVersionNameProvider.get());
    injectAppMarket(instance, appMarketProvider.get());
  }

  public static MembersInjector<SplashActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<AddressService> addressServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<UpdateConfigService> updateConfigServiceProvider, Provider<String> appVersionNameProvider, Provider<Market> appMarketProvider) {  
    return new SplashActivity_MembersInjector(propertiesServiceProvider, addressServiceProvider, configManagerProvider, updateConfigServiceProvider, appVersionNameProvider, appMarketProvider);
  }

  public static void injectAddressService(SplashActivity instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectConfigManager(SplashActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectUpdateConfigService(SplashActivity instance, UpdateConfigService updateConfigService) {
    instance.updateConfigService = updateConfigService;
  }

  public static void injectAppVersionName(SplashActivity instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  /**
   * Stores the reference given; a null market is assigned like any other value.
   */
  public static void injectAppMarket(SplashActivity instance, Market appMarket) {
    instance.appMarket = appMarket;
  }
}
