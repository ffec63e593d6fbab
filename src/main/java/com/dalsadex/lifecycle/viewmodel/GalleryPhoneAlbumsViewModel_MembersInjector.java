/*
 * Assigns the smartAlbumsService field of an existing GalleryPhoneAlbumsViewModel, reading it from
 * the provider handed to create, which is the only public way to obtain an injector.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.SmartAlbumsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GalleryPhoneAlbumsViewModel_MembersInjector implements MembersInjector<GalleryPhoneAlbumsViewModel> {
  private final Provider<SmartAlbumsService> smartAlbumsServiceProvider;

  private GalleryPhoneAlbumsViewModel_MembersInjector(
      Provider<SmartAlbumsService> smartAlbumsServiceProvider) {
    this.smartAlbumsServiceProvider = smartAlbumsServiceProvider;
  }

  @Override
  public void injectMembers(GalleryPhoneAlbumsViewModel instance) {
    injectSmartAlbumsService(instance, smartAlbumsServiceProvider.get());
  }

  public static MembersInjector<GalleryPhoneAlbumsViewModel> create(
      Provider<SmartAlbumsService> smartAlbumsServiceProvider) {
    return new GalleryPhoneAlbumsViewModel_MembersInjector(smartAlbumsServiceProvider);
  }

  public static void injectSmartAlbumsService(GalleryPhoneAlbumsViewModel instance,
      SmartAlbumsService smartAlbumsService) {
    // This is a direct field write with no null check, so the field must be at least
    // package-visible for this setter to compile.
    instance.smartAlbumsService = smartAlbumsService;
  }
}
