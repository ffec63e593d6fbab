/*
 * Fills the four dependency fields of an already constructed BaseUploadService, for any session
 * and product type pair, by pulling one value from each held Provider. injectMembers runs the four
 * static setters in a fixed order: prices service, error tracker, upload API provider, then
 * properties service. Each static setter only assigns one field, so other injectors and factories
 * can reuse them for subclasses without building this object.
 */
package com.dalsadex.service;

import com.dalsadex.data.domain.BaseUploadProduct;
import com.dalsadex.data.domain.BaseUploadSession;
import com.dalsadex.tracking.ErrorTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * SESSION must be a BaseUploadSession of the same PRODUCT type, so one injector covers every
 * pairing that BaseUploadService accepts.
 */
public final class BaseUploadService_MembersInjector<SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct>
    implements MembersInjector<BaseUploadService<SESSION, PRODUCT>> {

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private final Provider<UploadAPIProvider> uploadAPIProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * Private, so instances come only from create; the four providers are kept as given, without
   * null checks.
   */
  private BaseUploadService_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider, Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.uploadAPIProvider = uploadAPIProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(BaseUploadService<SESSION, PRODUCT> instance) {
    // Each get happens here, at injection time, not when the injector is made, so a provider that
    // hands out fresh objects gives each injected instance its own.
    injectPricesService(instance, pricesServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectUploadAPIProvider(instance, uploadAPIProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  public static <SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct> MembersInjector<BaseUploadService<SESSION, PRODUCT>> create(
      Provider<PricesService> pricesServiceProvider, Provider<ErrorTracker> errorTrackerProvider,
      Provider<UploadAPIProvider> uploadAPIProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BaseUploadService_MembersInjector<>(pricesServiceProvider, errorTrackerProvider,
        uploadAPIProvider, propertiesServiceProvider);
  }

  public static <SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct> void injectPricesService(
      BaseUploadService<SESSION, PRODUCT> instance, PricesService pricesService) {
    // Direct assignment from another class in the same package, so the target field cannot be
    // private.
    instance.pricesService = pricesService;
  }

  public static <SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct> void injectErrorTracker(
      BaseUploadService<SESSION, PRODUCT> instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static <SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct> void injectUploadAPIProvider(
      BaseUploadService<SESSION, PRODUCT> instance, UploadAPIProvider uploadAPIProvider) {
    instance.uploadAPIProvider = uploadAPIProvider;
  }

  public static <SESSION extends BaseUploadSession<PRODUCT>, PRODUCT extends BaseUploadProduct> void injectPropertiesService(
      BaseUploadService<SESSION, PRODUCT> instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
