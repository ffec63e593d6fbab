/*
 * Injects a GalleryGooglePhotosImagesFragment with three values. propertiesService and
 * isVideoTutorials are written by GalleryImagesFragment_MembersInjector's static setters, so this
 * fragment must be usable wherever a GalleryImagesFragment is accepted. Only googlePhotosService
 * has a setter in this class. injectMembers reads the providers in the same order the constructor
 * and create take them.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryGooglePhotosImagesFragment_MembersInjector implements MembersInjector<GalleryGooglePhotosImagesFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<Boolean> isVideoTutorialsProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  // Parameter order is properties, flag, photos service, and create must pass arguments in exactly
  // that order. Mixing up the two non-Boolean providers would not compile.
  private GalleryGooglePhotosImagesFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
  }

  public static MembersInjector<GalleryGooglePhotosImagesFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    return new GalleryGooglePhotosImagesFragment_MembersInjector(propertiesServiceProvider, isVideoTutorialsProvider, googlePhotosServiceProvider);
  }

  public static void injectGooglePhotosService(GalleryGooglePhotosImagesFragment instance,
      GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }

  @Override
  public void injectMembers(GalleryGooglePhotosImagesFragment instance) {
    // Reuses GalleryImagesFragment_MembersInjector's setters rather than writing these fields
    // here. Any change to those setters' signatures breaks these two calls.
    GalleryImagesFragment_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    // The Boolean from get() is unboxed into the setter's boolean parameter. A null result throws
    // NullPointerException before googlePhotosService is set.
    GalleryImagesFragment_MembersInjector.injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
  }
}
