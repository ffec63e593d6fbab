/*
 * Fills an EditPrintActivity's properties field: the provider given to create is asked for a value
 * on each injectMembers call, and the static setter stores it.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets EditPrintActivity's propertiesService by a direct field write.
 */
public final class EditPrintActivity_MembersInjector implements MembersInjector<EditPrintActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private EditPrintActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(EditPrintActivity instance) {
    // An exception from get() propagates before any write happens.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<EditPrintActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new EditPrintActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(EditPrintActivity instance, PropertiesService propertiesService) {
    // Stores the argument as given, null included, and can be called without an injector instance.
    instance.propertiesService = propertiesService;
  }
}
