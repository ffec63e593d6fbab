/*
 * Fills the four service fields of a SettingsViewModel once it exists. create captures a Provider
 * per dependency without calling any of them. injectMembers later pulls one value from each and
 * passes it to a public static setter that assigns the field. Because the setters are static and
 * keep no state, callers that already hold a value can use them directly and skip the providers.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each field keeps a Provider rather than a service, so the dependency is resolved at each
 * injection instead of once when the injector is built.
 */
public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private SettingsViewModel_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.configManagerProvider = configManagerProvider;
  }

  /**
   * The four fields are set in a fixed sequence. An exception from any provider's get() ends the
   * method and leaves the later fields unset.
   */
  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new SettingsViewModel_MembersInjector(propertiesServiceProvider, pricesServiceProvider, protectedApiProvider, configManagerProvider);
  }

  public static void injectPropertiesService(SettingsViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesService(SettingsViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectProtectedApi(SettingsViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  /**
   * configManager must be reachable from this package for this write to compile.
   */
  public static void injectConfigManager(SettingsViewModel instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
