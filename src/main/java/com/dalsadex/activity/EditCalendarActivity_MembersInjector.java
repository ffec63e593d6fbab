/*
 * Fills an EditCalendarActivity's properties field from a provider captured by create; each
 * injectMembers call fetches a value from it and passes it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets EditCalendarActivity's propertiesService by a direct field write.
 */
public final class EditCalendarActivity_MembersInjector implements MembersInjector<EditCalendarActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private EditCalendarActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(EditCalendarActivity instance) {
    // Calling this again overwrites the field with whatever the provider returns this time.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<EditCalendarActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new EditCalendarActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(EditCalendarActivity instance, PropertiesService propertiesService) {
    // Null is written as is; nothing here checks it.
    instance.propertiesService = propertiesService;
  }
}
