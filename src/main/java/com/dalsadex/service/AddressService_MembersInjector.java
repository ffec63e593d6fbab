/*
 * Sets the two field-injected dependencies of an existing AddressService. injectMembers draws from
 * the stored Providers and delegates to static setters that assign the fields. The AddressService
 * factory in this package calls those same setters right after construction, so both paths write
 * the fields the same way.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * StorageService has no Provider here because the factory passes it to the constructor instead of
 * a field.
 */
public final class AddressService_MembersInjector implements MembersInjector<AddressService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private AddressService_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  @Override
  public void injectMembers(AddressService instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
  }

  public static MembersInjector<AddressService> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new AddressService_MembersInjector(propertiesServiceProvider, protectedApiProvider);
  }

  public static void injectPropertiesService(AddressService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(AddressService instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
