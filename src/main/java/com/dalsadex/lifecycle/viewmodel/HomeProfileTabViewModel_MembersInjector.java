/*
 * Gives a HomeProfileTabViewModel its properties service and protected API provider: injectMembers
 * fetches one value from each stored provider and writes them in that order through the two static
 * setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomeProfileTabViewModel_MembersInjector implements MembersInjector<HomeProfileTabViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  /**
   * Reachable only through create, which passes both providers through in the same order.
   */
  private HomeProfileTabViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  public static MembersInjector<HomeProfileTabViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new HomeProfileTabViewModel_MembersInjector(propertiesServiceProvider, protectedApiProvider);
  }

  @Override
  public void injectMembers(HomeProfileTabViewModel instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
  }

  /**
   * Direct field writes, so both fields must be visible to this package; calling a setter again
   * replaces the earlier value.
   */
  public static void injectPropertiesService(HomeProfileTabViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(HomeProfileTabViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
