/*
 * Fills a DeleteAccountConfirmationActivity's properties field: create wraps one provider,
 * injectMembers asks it for a value each time it runs, and the static setter writes that value in.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets DeleteAccountConfirmationActivity's propertiesService by a direct field write.
 */
public final class DeleteAccountConfirmationActivity_MembersInjector implements MembersInjector<DeleteAccountConfirmationActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private DeleteAccountConfirmationActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(DeleteAccountConfirmationActivity instance) {
    // Any exception from the provider's get() propagates out, leaving the field as it was.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<DeleteAccountConfirmationActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new DeleteAccountConfirmationActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(DeleteAccountConfirmationActivity instance, PropertiesService propertiesService) {
    // A plain assignment with no null check; the field must stay non-private for this
    // package-level write to compile.
    instance.propertiesService = propertiesService;
  }
}
