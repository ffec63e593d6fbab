/*
 * Gives a GalleryPhoneFragment its single dependency, propertiesService. create keeps the
 * provider, and injectMembers reads it and assigns the result through the static setter.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryPhoneFragment_MembersInjector implements MembersInjector<GalleryPhoneFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private GalleryPhoneFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  public static MembersInjector<GalleryPhoneFragment> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new GalleryPhoneFragment_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(GalleryPhoneFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  @Override
  public void injectMembers(GalleryPhoneFragment instance) {
    // The provider is consulted on every call, so repeated injection on one fragment reassigns
    // propertiesService each time.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }
}
