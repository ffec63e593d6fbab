/*
 * Sets the single propertiesService field of an existing GalleryInstagramViewModel from a provider
 * captured by create. Unlike GalleryInstagramImagesViewModel_MembersInjector, it injects no
 * Instagram media API and no mapper.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryInstagramViewModel_MembersInjector implements MembersInjector<GalleryInstagramViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private GalleryInstagramViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(GalleryInstagramViewModel instance) {
    // The provider is read on each call, so injecting two instances asks it twice; whether they
    // share a PropertiesService depends on that provider.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<GalleryInstagramViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new GalleryInstagramViewModel_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(GalleryInstagramViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
