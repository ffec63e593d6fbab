/*
 * Fills the protectedApi and userService fields of a DeleteAccountConfirmationViewModel that has
 * already been constructed, using two providers held since the injector was built. Callers get an
 * injector only through create, then call injectMembers once per instance. The public static
 * setters let other code set one field directly, without going through a provider.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeleteAccountConfirmationViewModel_MembersInjector implements MembersInjector<DeleteAccountConfirmationViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<UserService> userServiceProvider;

  private DeleteAccountConfirmationViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UserService> userServiceProvider) {
    this.protectedApiProvider = protectedApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(DeleteAccountConfirmationViewModel instance) {
    // Each call asks both providers again, in this order. If get() on the protectedApi provider
    // throws, protectedApi is not written and userService is never reached.
    injectProtectedApi(instance, protectedApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static MembersInjector<DeleteAccountConfirmationViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UserService> userServiceProvider) {
    return new DeleteAccountConfirmationViewModel_MembersInjector(protectedApiProvider, userServiceProvider);
  }

  public static void injectProtectedApi(DeleteAccountConfirmationViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectUserService(DeleteAccountConfirmationViewModel instance,
      UserService userService) {
    instance.userService = userService;
  }
}
