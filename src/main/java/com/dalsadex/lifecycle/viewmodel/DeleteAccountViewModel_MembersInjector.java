/*
 * Sets the single protectedApi field of a DeleteAccountViewModel from a provider passed to create.
 * Only the instance's field is written, so the instance must be constructed before injectMembers
 * is called.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeleteAccountViewModel_MembersInjector implements MembersInjector<DeleteAccountViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private DeleteAccountViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.protectedApiProvider = protectedApiProvider;
  }

  @Override
  public void injectMembers(DeleteAccountViewModel instance) {
    // The provider is read on every injectMembers call, not once at creation, so a null provider
    // fails here with a NullPointerException.
    injectProtectedApi(instance, protectedApiProvider.get());
  }

  public static MembersInjector<DeleteAccountViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new DeleteAccountViewModel_MembersInjector(protectedApiProvider);
  }

  public static void injectProtectedApi(DeleteAccountViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
