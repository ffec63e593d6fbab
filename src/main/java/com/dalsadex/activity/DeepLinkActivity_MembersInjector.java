/*
 * Fills a DeepLinkActivity's single properties field: create wraps the provider, and each
 * injectMembers call asks it for a value and passes that to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets DeepLinkActivity's propertiesService by a direct field write; SplashActivity's injector
 * calls the same setter.
 */
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private DeepLinkActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // get() runs on every call, so injecting twice can assign a different object if the provider
    // yields new ones.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<DeepLinkActivity> create(Provider<PropertiesService> propertiesServiceProvider) {
    return new DeepLinkActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(DeepLinkActivity instance, PropertiesService propertiesService) {
    // No null check is made before the write.
    instance.propertiesService = propertiesService;
  }
}
