/*
 * Supplies a ChangeAddressViewModel with a protected API provider and an error tracker.
 * injectMembers reads two Dagger Providers and writes the results straight into the model's fields
 * through two static setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChangeAddressViewModel_MembersInjector implements MembersInjector<ChangeAddressViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private ChangeAddressViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.protectedApiProvider = protectedApiProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(ChangeAddressViewModel instance) {
    // Both Providers are read on every call, protectedApi first. A null from either is stored
    // without complaint, and if the first one throws, the error tracker is never set.
    injectProtectedApi(instance, protectedApiProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  /**
   * The only way to build this injector, since the constructor is private. The two Provider types
   * differ, so swapping the arguments fails to compile.
   */
  public static MembersInjector<ChangeAddressViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new ChangeAddressViewModel_MembersInjector(protectedApiProvider, errorTrackerProvider);
  }

  public static void injectProtectedApi(ChangeAddressViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectErrorTracker(ChangeAddressViewModel instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
