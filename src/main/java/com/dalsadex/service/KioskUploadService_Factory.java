/*
 * Creates KioskUploadService with its no-argument constructor and then sets five dependencies.
 * Four are written through BaseUploadService_MembersInjector. The fifth, protectedKioskApi, goes
 * through KioskUploadService_MembersInjector. Each get() call resolves all five providers again
 * and returns a fully populated instance.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KioskUploadService_Factory implements Factory<KioskUploadService> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<UploadAPIProvider> uploadAPIProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private KioskUploadService_Factory(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider, Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.uploadAPIProvider = uploadAPIProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
  }

  @Override
  public KioskUploadService get() {
    // newInstance alone returns an object whose injected fields are all still unset. Only the
    // calls below, as run by get(), fill them in.
    KioskUploadService instance = newInstance();
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance,
        propertiesServiceProvider.get());
    // The kiosk-specific field is written after the four fields set through
    // BaseUploadService_MembersInjector. KioskUploadService_MembersInjector.injectMembers uses the
    // same sequence, so a dependency added to one path needs the same change in the other.
    KioskUploadService_MembersInjector.injectProtectedKioskApi(instance,
        protectedKioskApiProvider.get());
    return instance;
  }

  /**
   * Only stores the five providers. Nothing is fetched until get() runs, and each get() fetches
   * again.
   */
  public static KioskUploadService_Factory create(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider, Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider) {
    return new KioskUploadService_Factory(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedKioskApiProvider);
  }

  public static KioskUploadService newInstance() {
    return new KioskUploadService();
  }
}
