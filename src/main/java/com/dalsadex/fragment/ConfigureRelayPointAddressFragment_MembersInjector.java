/*
 * Gives an existing ConfigureRelayPointAddressFragment its three collaborators: a
 * PublicAPIProvider, a HereAPIProvider and a CountryConfigService. injectMembers fetches each
 * value once per call from the stored providers and assigns them in that order through public
 * static setters. The setter names follow the fields publicApi and hereApi rather than the type
 * names, so code that calls them must use those names.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.PublicAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfigureRelayPointAddressFragment_MembersInjector implements MembersInjector<ConfigureRelayPointAddressFragment> {
  private final Provider<PublicAPIProvider> publicApiProvider;

  private final Provider<HereAPIProvider> hereApiProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private ConfigureRelayPointAddressFragment_MembersInjector(
      Provider<PublicAPIProvider> publicApiProvider, Provider<HereAPIProvider> hereApiProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.publicApiProvider = publicApiProvider;
    this.hereApiProvider = hereApiProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  @Override
  public void injectMembers(ConfigureRelayPointAddressFragment instance) {
    injectPublicApi(instance, publicApiProvider.get());
    injectHereApi(instance, hereApiProvider.get());
    // Country configuration is assigned last, so if either API provider throws,
    // countryConfigService keeps whatever value it held before.
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  /**
   * Order is public API, Here API, country config; the three Provider types all differ, so a
   * mis-ordered call fails to compile.
   */
  public static MembersInjector<ConfigureRelayPointAddressFragment> create(
      Provider<PublicAPIProvider> publicApiProvider, Provider<HereAPIProvider> hereApiProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new ConfigureRelayPointAddressFragment_MembersInjector(publicApiProvider, hereApiProvider, countryConfigServiceProvider);
  }

  public static void injectPublicApi(ConfigureRelayPointAddressFragment instance,
      PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }

  public static void injectHereApi(ConfigureRelayPointAddressFragment instance,
      HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }

  public static void injectCountryConfigService(ConfigureRelayPointAddressFragment instance,
      CountryConfigService countryConfigService) {
    // Plain assignment with no check, so a null from the provider is stored and a second
    // injectMembers call replaces the earlier service.
    instance.countryConfigService = countryConfigService;
  }
}
