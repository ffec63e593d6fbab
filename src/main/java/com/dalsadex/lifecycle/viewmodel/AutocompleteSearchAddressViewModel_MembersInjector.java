/*
 * Supplies an AutocompleteSearchAddressViewModel with its HereAPIProvider, CountryConfigService
 * and LocationHelper. Each injectMembers call reads one value from each of the three stored
 * providers. It writes each value through the static setter for that field, in the order hereApi,
 * countryConfigService, locationHelper.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.util.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AutocompleteSearchAddressViewModel_MembersInjector implements MembersInjector {
  private final Provider hereApiProvider;

  private final Provider countryConfigServiceProvider;

  private final Provider locationHelperProvider;

  private AutocompleteSearchAddressViewModel_MembersInjector(Provider hereApiProvider,
      Provider countryConfigServiceProvider, Provider locationHelperProvider) {
    this.hereApiProvider = hereApiProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * The three providers are only stored here; none is asked for a value until injectMembers runs.
   */
  public static MembersInjector create(Provider hereApiProvider,
      Provider countryConfigServiceProvider, Provider locationHelperProvider) {
    return new AutocompleteSearchAddressViewModel_MembersInjector(hereApiProvider, countryConfigServiceProvider, locationHelperProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((AutocompleteSearchAddressViewModel) instance);
  }

  /**
   * If one get call throws, the fields before it stay written and the later ones keep their
   * previous values.
   */
  public void injectMembers(AutocompleteSearchAddressViewModel instance) {
    injectHereApi(instance, (HereAPIProvider) this.hereApiProvider.get());
    injectCountryConfigService(instance, (CountryConfigService) this.countryConfigServiceProvider.get());
    injectLocationHelper(instance, (LocationHelper) this.locationHelperProvider.get());
  }

  /**
   * Static setters let callers fill a single field without an injector instance.
   */
  public static void injectHereApi(AutocompleteSearchAddressViewModel instance,
      HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }

  public static void injectCountryConfigService(AutocompleteSearchAddressViewModel instance,
      CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }

  public static void injectLocationHelper(AutocompleteSearchAddressViewModel instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
