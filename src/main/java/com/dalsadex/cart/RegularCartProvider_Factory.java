/*
 * Builds RegularCartProvider objects for Dagger. get creates a bare instance with the no-argument
 * constructor, then fills its properties and storage service fields through
 * RegularCartProvider_MembersInjector's static setters, taking one value from each stored Provider
 * per call.
 */
package com.dalsadex.cart;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.StorageService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegularCartProvider_Factory implements Factory<RegularCartProvider> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private RegularCartProvider_Factory(Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public RegularCartProvider get() {
    // The constructor runs before either service field is assigned, so code inside it cannot see
    // the injected services yet.
    RegularCartProvider instance = newInstance();
    // Each get call asks both providers again, so whether instances share a service depends on how
    // those providers are scoped.
    RegularCartProvider_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    RegularCartProvider_MembersInjector.injectStorageService(instance, storageServiceProvider.get());
    return instance;
  }

  public static RegularCartProvider_Factory create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider) {
    return new RegularCartProvider_Factory(propertiesServiceProvider, storageServiceProvider);
  }

  public static RegularCartProvider newInstance() {
    return new RegularCartProvider();
  }
}
