/*
 * Prepares a KioskCheckoutViewModel by writing its properties service, kiosk API provider and
 * upload service, then calling its onInit method. The providers stored by create are each read
 * once per injectMembers call, and onInit runs last, so by then all three fields have been set by
 * this call.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskCheckoutViewModel_MembersInjector implements MembersInjector<KioskCheckoutViewModel> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private final Provider<KioskUploadService> uploadServiceProvider;

  private KioskCheckoutViewModel_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<KioskUploadService> uploadServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<KioskCheckoutViewModel> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<KioskUploadService> uploadServiceProvider) {
    return new KioskCheckoutViewModel_MembersInjector(propertiesServiceProvider, protectedKioskApiProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(KioskCheckoutViewModel instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedKioskApi(instance, protectedKioskApiProvider.get());
    injectUploadService(instance, uploadServiceProvider.get());
    // Must stay after the three setters; placed earlier, onInit would run before this call assigns
    // the fields it may read. If any provider throws above, onInit is not reached.
    injectOnInit(instance);
  }

  public static void injectPropertiesService(KioskCheckoutViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedKioskApi(KioskCheckoutViewModel instance,
      ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }

  public static void injectUploadService(KioskCheckoutViewModel instance,
      KioskUploadService uploadService) {
    instance.uploadService = uploadService;
  }

  /**
   * Public and static like the setters, so code that fills the fields by hand can still run the
   * hook; it does nothing but call onInit on the instance.
   */
  public static void injectOnInit(KioskCheckoutViewModel instance) {
    instance.onInit();
  }
}
