/*
 * Sets the brazeApi and propertiesService fields of an existing BrazeService from two stored
 * providers. injectMembers fetches both and assigns them in that order. The static inject methods
 * are shared with BrazeService_Factory, which calls them right after constructing an instance, so
 * both paths set the fields the same way.
 */
package com.dalsadex.util;

import com.dalsadex.service.BrazeApiProvider;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrazeService_MembersInjector implements MembersInjector<BrazeService> {
  private final Provider<BrazeApiProvider> brazeApiProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private BrazeService_MembersInjector(Provider<BrazeApiProvider> brazeApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.brazeApiProvider = brazeApiProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  // For instances that already exist; each call fetches fresh values from both providers and
  // overwrites whatever the fields held.
  @Override
  public void injectMembers(BrazeService instance) {
    injectBrazeApi(instance, brazeApiProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<BrazeService> create(Provider<BrazeApiProvider> brazeApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BrazeService_MembersInjector(brazeApiProvider, propertiesServiceProvider);
  }

  // Plain field assignment with no null check, so a null from the provider is stored as is.
  public static void injectBrazeApi(BrazeService instance, BrazeApiProvider brazeApi) {
    instance.brazeApi = brazeApi;
  }

  public static void injectPropertiesService(BrazeService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
