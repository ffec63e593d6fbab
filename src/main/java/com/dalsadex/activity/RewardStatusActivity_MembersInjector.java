/*
 * Sets the property-service dependency on a RewardStatusActivity: create wraps a provider, and
 * each injectMembers call pulls one value from it and passes it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RewardStatusActivity_MembersInjector implements MembersInjector<RewardStatusActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * Private, so create is the only way in; a null provider is stored as is and fails only when
   * injectMembers calls get.
   */
  private RewardStatusActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider) {  
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(RewardStatusActivity instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<RewardStatusActivity> create(Provider<PropertiesService> propertiesServiceProvider) {  
    return new RewardStatusActivity_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(RewardStatusActivity instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
