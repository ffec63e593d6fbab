/*
 * Supplies a MyOrdersViewModel with four collaborators: two API providers, a Here API provider and
 * a product configuration service, each taken from its own Dagger provider when injectMembers
 * runs. create only stores the providers, while the per-field static setters let a caller assign
 * one value directly.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyOrdersViewModel_MembersInjector implements MembersInjector<MyOrdersViewModel> {
  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private final Provider<HereAPIProvider> hereApiProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  /**
   * Stores the four providers in the same order create receives them. All four type arguments
   * differ, so a call that passes them out of order fails to compile.
   */
  private MyOrdersViewModel_MembersInjector(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<HereAPIProvider> hereApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    this.protectedApiProvider = protectedApiProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
    this.hereApiProvider = hereApiProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
  }

  /**
   * Each call pulls from every provider in field order, so two view models injected by the same
   * injector each get whatever their providers return at that moment. A get that throws leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(MyOrdersViewModel instance) {
    instance.protectedApi = protectedApiProvider.get();
    instance.protectedKioskApi = protectedKioskApiProvider.get();
    instance.hereApi = hereApiProvider.get();
    instance.productConfigService = productConfigServiceProvider.get();
  }

  public static MembersInjector<MyOrdersViewModel> create(
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<HereAPIProvider> hereApiProvider,
      Provider<ProductConfigService> productConfigServiceProvider) {
    return new MyOrdersViewModel_MembersInjector(
        protectedApiProvider, protectedKioskApiProvider, hereApiProvider, productConfigServiceProvider);
  }

  public static void injectProtectedApi(
      MyOrdersViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectProtectedKioskApi(
      MyOrdersViewModel instance, ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }

  public static void injectHereApi(
      MyOrdersViewModel instance, HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }

  public static void injectProductConfigService(
      MyOrdersViewModel instance, ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }
}
