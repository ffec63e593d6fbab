/*
 * Writes the upload service into a KioskCheckoutUploadViewModel: each injectMembers call asks the
 * stored provider for one value and assigns it through the static setter.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.KioskUploadService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskCheckoutUploadViewModel_MembersInjector implements MembersInjector<KioskCheckoutUploadViewModel> {
  private final Provider<KioskUploadService> uploadServiceProvider;

  /**
   * Private, so injectors come only from create.
   */
  private KioskCheckoutUploadViewModel_MembersInjector(
      Provider<KioskUploadService> uploadServiceProvider) {
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<KioskCheckoutUploadViewModel> create(
      Provider<KioskUploadService> uploadServiceProvider) {
    return new KioskCheckoutUploadViewModel_MembersInjector(uploadServiceProvider);
  }

  @Override
  public void injectMembers(KioskCheckoutUploadViewModel instance) {
    injectUploadService(instance, uploadServiceProvider.get());
  }

  /**
   * A direct field write; calling it again replaces whatever upload service was set before.
   */
  public static void injectUploadService(KioskCheckoutUploadViewModel instance,
      KioskUploadService uploadService) {
    instance.uploadService = uploadService;
  }
}
