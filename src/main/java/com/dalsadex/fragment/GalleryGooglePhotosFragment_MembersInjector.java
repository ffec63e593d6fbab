/*
 * Supplies a GalleryGooglePhotosFragment with an ErrorTracker and a GooglePhotosService. create
 * keeps the two providers. injectMembers pulls the tracker first, then the photos service, and
 * each value goes through a static setter that assigns the matching field. The setters can be
 * called directly to replace either dependency, for example with a test double.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.GooglePhotosService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryGooglePhotosFragment_MembersInjector implements MembersInjector<GalleryGooglePhotosFragment> {
  // Read once per injectMembers call. Calling injectMembers again on the same fragment overwrites
  // errorTracker with whatever get() returns then.
  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<GooglePhotosService> googlePhotosServiceProvider;

  private GalleryGooglePhotosFragment_MembersInjector(
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.googlePhotosServiceProvider = googlePhotosServiceProvider;
  }

  public static MembersInjector<GalleryGooglePhotosFragment> create(
      Provider<ErrorTracker> errorTrackerProvider,
      Provider<GooglePhotosService> googlePhotosServiceProvider) {
    return new GalleryGooglePhotosFragment_MembersInjector(errorTrackerProvider, googlePhotosServiceProvider);
  }

  public static void injectErrorTracker(GalleryGooglePhotosFragment instance,
      ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectGooglePhotosService(GalleryGooglePhotosFragment instance,
      GooglePhotosService googlePhotosService) {
    instance.googlePhotosService = googlePhotosService;
  }

  @Override
  public void injectMembers(GalleryGooglePhotosFragment instance) {
    injectErrorTracker(instance, errorTrackerProvider.get());
    // Runs only if fetching the tracker succeeded. An exception above leaves googlePhotosService
    // unset.
    injectGooglePhotosService(instance, googlePhotosServiceProvider.get());
  }
}
