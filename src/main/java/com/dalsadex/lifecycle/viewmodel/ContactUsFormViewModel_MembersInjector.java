/*
 * Gives a ContactUsFormViewModel the app version name and a public API provider. Both are read
 * from Dagger Providers on each injectMembers call and assigned straight to the model's fields
 * through static setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PublicAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ContactUsFormViewModel_MembersInjector implements MembersInjector<ContactUsFormViewModel> {
  /**
   * A plain String Provider; the value is passed through unchanged, so any formatting has to
   * happen in the model.
   */
  private final Provider<String> appVersionNameProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private ContactUsFormViewModel_MembersInjector(Provider<String> appVersionNameProvider,
      Provider<PublicAPIProvider> publicApiProvider) {
    this.appVersionNameProvider = appVersionNameProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public void injectMembers(ContactUsFormViewModel instance) {
    // The version name is set before publicApi. A failure in its Provider leaves publicApi unset,
    // and null values are stored without a check.
    injectAppVersionName(instance, appVersionNameProvider.get());
    injectPublicApi(instance, publicApiProvider.get());
  }

  /**
   * The only way to build the injector, since the constructor is private.
   */
  public static MembersInjector<ContactUsFormViewModel> create(
      Provider<String> appVersionNameProvider, Provider<PublicAPIProvider> publicApiProvider) {
    return new ContactUsFormViewModel_MembersInjector(appVersionNameProvider, publicApiProvider);
  }

  public static void injectAppVersionName(ContactUsFormViewModel instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  public static void injectPublicApi(ContactUsFormViewModel instance,
      PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }
}
