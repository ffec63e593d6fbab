/*
 * Supplies a GalleryInstagramImagesViewModel with a PropertiesService, an
 * InstagramMediaAPIProvider and a Jackson ObjectMapper, all taken from providers stored by create.
 * Each injectMembers call reads the three providers once, in that order, and writes the fields
 * through the public static setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalsadex.service.InstagramMediaAPIProvider;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryInstagramImagesViewModel_MembersInjector implements MembersInjector<GalleryInstagramImagesViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<InstagramMediaAPIProvider> instagramMediaApiProvider;

  /**
   * The Jackson ObjectMapper is obtained from a provider like the services are, so its
   * configuration is decided by whatever supplies that provider, not by this class.
   */
  private final Provider<ObjectMapper> mapperProvider;

  private GalleryInstagramImagesViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<InstagramMediaAPIProvider> instagramMediaApiProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.instagramMediaApiProvider = instagramMediaApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public void injectMembers(GalleryInstagramImagesViewModel instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectInstagramMediaApi(instance, instagramMediaApiProvider.get());
    // The mapper is set last, so if either earlier provider throws, mapper is not assigned.
    injectMapper(instance, mapperProvider.get());
  }

  public static MembersInjector<GalleryInstagramImagesViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<InstagramMediaAPIProvider> instagramMediaApiProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new GalleryInstagramImagesViewModel_MembersInjector(propertiesServiceProvider, instagramMediaApiProvider, mapperProvider);
  }

  public static void injectPropertiesService(GalleryInstagramImagesViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectInstagramMediaApi(GalleryInstagramImagesViewModel instance,
      InstagramMediaAPIProvider instagramMediaApi) {
    instance.instagramMediaApi = instagramMediaApi;
  }

  public static void injectMapper(GalleryInstagramImagesViewModel instance, ObjectMapper mapper) {
    // The reference is stored as given; no copy of the mapper is made here.
    instance.mapper = mapper;
  }
}
