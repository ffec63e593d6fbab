/*
 * Builds a ready-to-use AddressService. get constructs it with a StorageService passed to the
 * constructor. It then sets the properties service and the protected API through
 * AddressService_MembersInjector's static setters, so the object is fully wired before it is
 * returned.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressService_Factory implements Factory<AddressService> {
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private AddressService_Factory(Provider<StorageService> storageServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.storageServiceProvider = storageServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  /**
   * Every call constructs a new AddressService and asks all three providers again, because this
   * factory keeps no instance between calls.
   */
  @Override
  public AddressService get() {
    AddressService instance = newInstance(storageServiceProvider.get());
    AddressService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    AddressService_MembersInjector.injectProtectedApi(instance, protectedApiProvider.get());
    return instance;
  }

  public static AddressService_Factory create(
      Provider<StorageService> storageServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new AddressService_Factory(storageServiceProvider, propertiesServiceProvider, protectedApiProvider);
  }

  /**
   * Covers only the constructor argument. A caller using it directly must also run the two inject
   * setters to get what get returns.
   */
  public static AddressService newInstance(StorageService storageService) {
    return new AddressService(storageService);
  }
}
