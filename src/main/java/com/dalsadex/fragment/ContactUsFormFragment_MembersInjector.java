/*
 * Fills the propertiesService and contactSupportService fields of a ContactUsFormFragment under
 * Dagger's MembersInjector contract. create stores one provider per field, and injectMembers later
 * asks each provider for a value and passes it to the matching static setter, properties first,
 * then contact support. The static setters also work on their own, setting one field from a value
 * the caller already holds without going through any provider.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.ContactSupportService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactUsFormFragment_MembersInjector implements MembersInjector<ContactUsFormFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ContactSupportService> contactSupportServiceProvider;

  private ContactUsFormFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ContactSupportService> contactSupportServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.contactSupportServiceProvider = contactSupportServiceProvider;
  }

  public static MembersInjector<ContactUsFormFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ContactSupportService> contactSupportServiceProvider) {
    return new ContactUsFormFragment_MembersInjector(propertiesServiceProvider, contactSupportServiceProvider);
  }

  public static void injectPropertiesService(ContactUsFormFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectContactSupportService(ContactUsFormFragment instance,
      ContactSupportService contactSupportService) {
    instance.contactSupportService = contactSupportService;
  }

  @Override
  public void injectMembers(ContactUsFormFragment instance) {
    // Values are fetched here, at injection time, not in create. If
    // propertiesServiceProvider.get() throws, contactSupportService is never assigned.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectContactSupportService(instance, contactSupportServiceProvider.get());
  }
}
