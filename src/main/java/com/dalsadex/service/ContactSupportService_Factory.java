/*
 * Builds a ContactSupportService with its no-argument constructor, then sets its app version name
 * and properties service through the static setters of ContactSupportService_MembersInjector.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactSupportService_Factory implements Factory<ContactSupportService> {
  private final Provider<String> appVersionNameProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private ContactSupportService_Factory(Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.appVersionNameProvider = appVersionNameProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public ContactSupportService get() {
    // Each get returns a new instance; both fields are still unset while its constructor runs, and
    // the version name string is stored as the provider returns it, null included.
    ContactSupportService instance = newInstance();
    ContactSupportService_MembersInjector.injectAppVersionName(instance,
        appVersionNameProvider.get());
    ContactSupportService_MembersInjector.injectPropertiesService(instance,
        propertiesServiceProvider.get());
    return instance;
  }

  public static ContactSupportService_Factory create(
      Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ContactSupportService_Factory(appVersionNameProvider, propertiesServiceProvider);
  }

  public static ContactSupportService newInstance() {
    return new ContactSupportService();
  }
}
