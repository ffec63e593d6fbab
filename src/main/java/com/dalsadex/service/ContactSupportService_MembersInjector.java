/*
 * Sets the app version name and properties service on an existing ContactSupportService, reading
 * each from its provider at injection time. ContactSupportService_Factory uses the same two static
 * setters after construction.
 */
package com.dalsadex.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ContactSupportService_MembersInjector
    implements MembersInjector<ContactSupportService> {
  private final Provider<String> appVersionNameProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private ContactSupportService_MembersInjector(Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.appVersionNameProvider = appVersionNameProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  /**
   * The version name is set before the properties service; calling this again overwrites both with
   * fresh provider results.
   */
  @Override
  public void injectMembers(ContactSupportService instance) {
    injectAppVersionName(instance, appVersionNameProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static MembersInjector<ContactSupportService> create(
      Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ContactSupportService_MembersInjector(appVersionNameProvider,
        propertiesServiceProvider);
  }

  /**
   * Plain assignment with no check, so an empty or null version name is stored unchanged.
   */
  public static void injectAppVersionName(ContactSupportService instance,
      String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  public static void injectPropertiesService(ContactSupportService instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
