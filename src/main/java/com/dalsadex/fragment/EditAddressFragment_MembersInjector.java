/*
 * Sets propertiesService and countryConfigService on an EditAddressFragment. The two providers are
 * captured by create through the private constructor and read only when injectMembers runs. Each
 * value goes through a public static setter that assigns the field directly. A caller that already
 * holds a service can use those setters to set a single field.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.CountryConfigService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAddressFragment_MembersInjector implements MembersInjector<EditAddressFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private EditAddressFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static MembersInjector<EditAddressFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new EditAddressFragment_MembersInjector(propertiesServiceProvider, countryConfigServiceProvider);
  }

  public static void injectPropertiesService(EditAddressFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectCountryConfigService(EditAddressFragment instance,
      CountryConfigService countryConfigService) {
    // The fragment's countryConfigService must be reachable from this package. A null instance
    // fails here with NullPointerException.
    instance.countryConfigService = countryConfigService;
  }

  @Override
  public void injectMembers(EditAddressFragment instance) {
    // Order matters only on failure: an exception from the first get() leaves countryConfigService
    // unset.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }
}
