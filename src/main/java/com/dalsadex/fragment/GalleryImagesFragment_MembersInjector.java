/*
 * Injects propertiesService and isVideoTutorials into a GalleryImagesFragment. create stores the
 * two providers, and injectMembers reads them and routes each value through a static setter. Those
 * setters are also called from GalleryGooglePhotosImagesFragment_MembersInjector, so their names
 * and parameter types are shared with that class.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryImagesFragment_MembersInjector implements MembersInjector<GalleryImagesFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<Boolean> isVideoTutorialsProvider;

  private GalleryImagesFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
  }

  public static MembersInjector<GalleryImagesFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    return new GalleryImagesFragment_MembersInjector(propertiesServiceProvider, isVideoTutorialsProvider);
  }

  // Assigns the field directly with no check; passing null for propertiesService stores null.
  public static void injectPropertiesService(GalleryImagesFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectIsVideoTutorials(GalleryImagesFragment instance,
      boolean isVideoTutorials) {
    instance.isVideoTutorials = isVideoTutorials;
  }

  @Override
  public void injectMembers(GalleryImagesFragment instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    // get() yields a Boolean that is unboxed for the boolean setter. A null throws
    // NullPointerException after propertiesService is already written.
    injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
  }
}
