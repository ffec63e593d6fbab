/*
 * Gives a RedeemCreditsViewModel its ProtectedAPIProvider, taken from a stored Dagger provider on
 * every injectMembers call. create holds the provider unresolved, and injectProtectedApi sets the
 * field directly from a value the caller supplies.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedeemCreditsViewModel_MembersInjector implements MembersInjector<RedeemCreditsViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  /**
   * The provider is not null-checked; a null one fails only once injectMembers calls get.
   */
  private RedeemCreditsViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.protectedApiProvider = protectedApiProvider;
  }

  @Override
  public void injectMembers(RedeemCreditsViewModel instance) {
    instance.protectedApi = protectedApiProvider.get();
  }

  public static MembersInjector<RedeemCreditsViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new RedeemCreditsViewModel_MembersInjector(protectedApiProvider);
  }

  public static void injectProtectedApi(
      RedeemCreditsViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
