/*
 * Sets the publicApi field of a LalaGameViewModel from a stored Dagger provider: create wraps the
 * provider, injectMembers calls its get once per injected instance, and injectPublicApi assigns a
 * value the caller already has.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PublicAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LalaGameViewModel_MembersInjector implements MembersInjector<LalaGameViewModel> {
  private final Provider<PublicAPIProvider> publicApiProvider;

  private LalaGameViewModel_MembersInjector(Provider<PublicAPIProvider> publicApiProvider) {
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public void injectMembers(LalaGameViewModel instance) {
    instance.publicApi = publicApiProvider.get();
  }

  public static MembersInjector<LalaGameViewModel> create(
      Provider<PublicAPIProvider> publicApiProvider) {
    return new LalaGameViewModel_MembersInjector(publicApiProvider);
  }

  public static void injectPublicApi(
      LalaGameViewModel instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }
}
