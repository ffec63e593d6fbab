/*
 * Builds a GooglePhotosService with its no-argument constructor and then sets its properties
 * service through GooglePhotosService_MembersInjector.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GooglePhotosService_Factory implements Factory<GooglePhotosService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private GooglePhotosService_Factory(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public GooglePhotosService get() {
    // A new instance on every get; the properties service is asked for again each time and is
    // unset while the constructor runs.
    GooglePhotosService instance = newInstance();
    GooglePhotosService_MembersInjector.injectPropertiesService(instance,
        propertiesServiceProvider.get());
    return instance;
  }

  public static GooglePhotosService_Factory create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new GooglePhotosService_Factory(propertiesServiceProvider);
  }

  public static GooglePhotosService newInstance() {
    return new GooglePhotosService();
  }
}
