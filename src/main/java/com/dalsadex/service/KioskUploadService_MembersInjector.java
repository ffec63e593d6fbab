/*
 * Injects dependencies into a KioskUploadService that was constructed elsewhere. injectMembers
 * resolves the five providers captured by create and writes four values through
 * BaseUploadService_MembersInjector. It writes the last value through its own
 * injectProtectedKioskApi. KioskUploadService_Factory calls that same static setter right after
 * construction, so the setter serves both paths.
 */
package com.dalsadex.service;

import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskUploadService_MembersInjector implements MembersInjector<KioskUploadService> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<UploadAPIProvider> uploadAPIProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private KioskUploadService_MembersInjector(Provider<PricesService> pricesServiceProvider,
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
  public void injectMembers(KioskUploadService instance) {
    // The four values from BaseUploadService_MembersInjector go first, then the kiosk field. This
    // matches the order in KioskUploadService_Factory.get().
    BaseUploadService_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseUploadService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    BaseUploadService_MembersInjector.injectUploadAPIProvider(instance, uploadAPIProvider.get());
    BaseUploadService_MembersInjector.injectPropertiesService(instance,
        propertiesServiceProvider.get());
    injectProtectedKioskApi(instance, protectedKioskApiProvider.get());
  }

  public static MembersInjector<KioskUploadService> create(
      Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider) {
    return new KioskUploadService_MembersInjector(pricesServiceProvider, errorTrackerProvider, uploadAPIProvider, propertiesServiceProvider, protectedKioskApiProvider);
  }

  /**
   * This is a direct assignment with no null check, so a null argument leaves protectedKioskApi
   * null. It is shared by injectMembers and the factory.
   */
  public static void injectProtectedKioskApi(KioskUploadService instance,
      ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }
}
