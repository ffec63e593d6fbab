/*
 * Injects four service dependencies into a SettingsActivity. create keeps one provider per
 * service, and injectMembers reads them in a fixed order (properties, config, prices, then
 * photos), handing each result to its own static setter. The setters only assign a field, so they
 * can also be called one at a time, for instance to put a replacement service into a single field.
 */
package com.dalsadex.activity;

import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  /**
   * Providers are stored without checks; one that is null throws only when injectMembers reaches
   * its get call.
   */
  private SettingsActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<PricesService> pricesServiceProvider, Provider<GooglePhotosService> googlePhotosServiceProvider) {  
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.configManagerProvider = configManagerProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each get happens just before its assignment, so a failure here leaves this field and all
    // later fields as they were.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<PricesService> pricesServiceProvider, Provider<GooglePhotosService> googlePhotosServiceProvider) {  
    return new SettingsActivity_MembersInjector(propertiesServiceProvider, configManagerProvider, pricesServiceProvider, googlePhotosServiceProvider);
  }

  public static void injectPropertiesService(SettingsActivity instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectConfigManager(SettingsActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPricesService(SettingsActivity instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  /**
   * Plain field write; the photos service field must be accessible from this package for this to
   * compile.
   */
  public static void injectGooglePhotosService(SettingsActivity instance, GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }
}
