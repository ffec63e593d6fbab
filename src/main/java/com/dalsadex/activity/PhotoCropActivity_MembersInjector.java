/*
 * Fills a PhotoCropActivity's properties field: create stores the provider, and every
 * injectMembers call takes one value from it and gives it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets PhotoCropActivity's propertiesService by a direct field write.
 */
public final class PhotoCropActivity_MembersInjector implements MembersInjector<PhotoCropActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private PhotoCropActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(PhotoCropActivity instance) {
    // Runs get() again on each call, so reinjection reassigns the field.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<PhotoCropActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new PhotoCropActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(PhotoCropActivity instance, PropertiesService propertiesService) {
    // No null check; the field must not be private.
    instance.propertiesService = propertiesService;
  }
}
