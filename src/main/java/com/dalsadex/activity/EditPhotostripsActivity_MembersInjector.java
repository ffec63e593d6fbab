/*
 * Fills an EditPhotostripsActivity's properties field by pulling one value from the stored
 * provider per injectMembers call and passing it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets EditPhotostripsActivity's propertiesService by a direct field write.
 */
public final class EditPhotostripsActivity_MembersInjector implements MembersInjector<EditPhotostripsActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private EditPhotostripsActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(EditPhotostripsActivity instance) {
    // Repeated calls reassign the field from a new get(), whatever that provider returns then.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<EditPhotostripsActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new EditPhotostripsActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(EditPhotostripsActivity instance, PropertiesService propertiesService) {
    // Plain field write with no null check; the field cannot be private for this to compile.
    instance.propertiesService = propertiesService;
  }
}
