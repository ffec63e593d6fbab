/*
 * Sets the ErrorTracker on a HomeProjectsTabFragment. create captures the one provider, and
 * injectMembers asks it for a tracker and passes it to injectErrorTracker.
 */
package com.dalsadex.fragment;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeProjectsTabFragment_MembersInjector implements MembersInjector<HomeProjectsTabFragment> {
  private final Provider<ErrorTracker> errorTrackerProvider;

  // Private, so create is the only way to obtain this injector.
  private HomeProjectsTabFragment_MembersInjector(Provider<ErrorTracker> errorTrackerProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
  }

  public static MembersInjector<HomeProjectsTabFragment> create(
      Provider<ErrorTracker> errorTrackerProvider) {
    return new HomeProjectsTabFragment_MembersInjector(errorTrackerProvider);
  }

  // This is a direct field write, so errorTracker must be visible within com.dalsadex.fragment.
  public static void injectErrorTracker(HomeProjectsTabFragment instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  @Override
  public void injectMembers(HomeProjectsTabFragment instance) {
    // get() is called on each injection, so a second call replaces any tracker already assigned.
    injectErrorTracker(instance, errorTrackerProvider.get());
  }
}
