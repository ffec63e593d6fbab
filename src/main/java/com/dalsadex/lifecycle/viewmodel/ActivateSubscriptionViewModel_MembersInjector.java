/*
 * Injects the one dependency of ActivateSubscriptionViewModel: each injectMembers call takes a
 * value from the stored provider and writes it to the protectedApi field through the static
 * setter.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProtectedAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivateSubscriptionViewModel_MembersInjector implements MembersInjector {
  private final Provider protectedApiProvider;

  private ActivateSubscriptionViewModel_MembersInjector(Provider protectedApiProvider) {
    this.protectedApiProvider = protectedApiProvider;
  }

  public static MembersInjector create(Provider protectedApiProvider) {
    return new ActivateSubscriptionViewModel_MembersInjector(protectedApiProvider);
  }

  /**
   * Casts without checking, so passing any other type throws ClassCastException before the
   * provider is asked.
   */
  public void injectMembers(Object instance) {
    injectMembers((ActivateSubscriptionViewModel) instance);
  }

  public void injectMembers(ActivateSubscriptionViewModel instance) {
    injectProtectedApi(instance, (ProtectedAPIProvider) this.protectedApiProvider.get());
  }

  public static void injectProtectedApi(ActivateSubscriptionViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
