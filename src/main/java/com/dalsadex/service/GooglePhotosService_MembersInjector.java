/*
 * Fills the propertiesService field of a GooglePhotosService that has already been constructed.
 * The value comes from a Provider captured when create is called.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GooglePhotosService_MembersInjector implements MembersInjector<GooglePhotosService> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private GooglePhotosService_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(GooglePhotosService instance) {
    // Provider.get() runs on every injection, so whether separate instances share one
    // PropertiesService depends on how that provider is scoped.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<GooglePhotosService> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new GooglePhotosService_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(GooglePhotosService instance,
      PropertiesService propertiesService) {
    // This is a plain field write with no null check. The field must be visible inside this
    // package for the assignment to compile.
    instance.propertiesService = propertiesService;
  }
}
