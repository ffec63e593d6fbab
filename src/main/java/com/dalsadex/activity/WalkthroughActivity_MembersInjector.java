/*
 * Gives a WalkthroughActivity its property service: create keeps the provider, and each
 * injectMembers call gets one value and stores it through the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WalkthroughActivity_MembersInjector implements MembersInjector<WalkthroughActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private WalkthroughActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {  
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(WalkthroughActivity instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<WalkthroughActivity> create(Provider<PropertiesService> propertiesServiceProvider) {  
    return new WalkthroughActivity_MembersInjector(propertiesServiceProvider);
  }

  /**
   * Assigns the given value as is, null included; it can be called directly to set the field
   * without a provider.
   */
  public static void injectPropertiesService(WalkthroughActivity instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
