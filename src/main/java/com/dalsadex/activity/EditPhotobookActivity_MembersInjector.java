/*
 * Fills an EditPhotobookActivity's properties field: create keeps one provider, and every
 * injectMembers call obtains a value from it and hands it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets EditPhotobookActivity's propertiesService by a direct field write.
 */
public final class EditPhotobookActivity_MembersInjector implements MembersInjector<EditPhotobookActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private EditPhotobookActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(EditPhotobookActivity instance) {
    // If get() throws, the exception escapes and the field keeps its earlier value.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<EditPhotobookActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new EditPhotobookActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(EditPhotobookActivity instance, PropertiesService propertiesService) {
    // Writes whatever it is given, null included, so callers can set the field without a provider.
    instance.propertiesService = propertiesService;
  }
}
