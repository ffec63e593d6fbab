/*
 * Fills three fields of a GDPRViewModel (propertiesService, protectedApi and userService) from
 * providers captured when create builds the injector. injectMembers reads each provider once per
 * call, in that order, and passes the results to the public static setters. Other code may also
 * call those setters to set a single field.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GDPRViewModel_MembersInjector implements MembersInjector<GDPRViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<UserService> userServiceProvider;

  private GDPRViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UserService> userServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(GDPRViewModel instance) {
    // Fields are set in declaration order. If get() on the protectedApi provider throws,
    // propertiesService is already assigned but userService is not.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static MembersInjector<GDPRViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UserService> userServiceProvider) {
    return new GDPRViewModel_MembersInjector(propertiesServiceProvider, protectedApiProvider, userServiceProvider);
  }

  public static void injectPropertiesService(GDPRViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(GDPRViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectUserService(GDPRViewModel instance, UserService userService) {
    // The value is stored as given, so a null from the provider is written without any error.
    instance.userService = userService;
  }
}
