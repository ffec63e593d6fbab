/*
 * Injects a PropertiesService and a StorageService into the fields of an already created
 * RegularCartProvider. injectMembers takes one value from each stored Provider, properties first,
 * and hands it to the matching static setter. RegularCartProvider_Factory also calls these setters
 * directly, so both paths write the same two fields.
 */
package com.dalsadex.cart;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.StorageService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegularCartProvider_MembersInjector implements MembersInjector<RegularCartProvider> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private RegularCartProvider_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public void injectMembers(RegularCartProvider instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectStorageService(instance, storageServiceProvider.get());
  }

  public static MembersInjector<RegularCartProvider> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<StorageService> storageServiceProvider) {
    return new RegularCartProvider_MembersInjector(propertiesServiceProvider, storageServiceProvider);
  }

  public static void injectPropertiesService(RegularCartProvider instance,
      PropertiesService propertiesService) {
    // Plain field write: the field must be visible from this package, and a null from the provider
    // is stored as is.
    instance.propertiesService = propertiesService;
  }

  public static void injectStorageService(RegularCartProvider instance,
      StorageService storageService) {
    // If the properties provider threw first in injectMembers, this assignment never runs and
    // storageService keeps its earlier value.
    instance.storageService = storageService;
  }
}
