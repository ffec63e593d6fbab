/*
 * Sets the two API providers a KioskCheckoutSelectStoreViewModel uses: injectMembers takes one
 * value from hereApiProvider, then one from protectedKioskApiProvider, and writes each straight
 * into the matching field.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.HereAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskCheckoutSelectStoreViewModel_MembersInjector implements MembersInjector<KioskCheckoutSelectStoreViewModel> {
  private final Provider<HereAPIProvider> hereApiProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  /**
   * Private; create is the only way to obtain an injector and passes both providers through
   * unchanged.
   */
  private KioskCheckoutSelectStoreViewModel_MembersInjector(
      Provider<HereAPIProvider> hereApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider) {
    this.hereApiProvider = hereApiProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
  }

  public static MembersInjector<KioskCheckoutSelectStoreViewModel> create(
      Provider<HereAPIProvider> hereApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider) {
    return new KioskCheckoutSelectStoreViewModel_MembersInjector(hereApiProvider, protectedKioskApiProvider);
  }

  @Override
  public void injectMembers(KioskCheckoutSelectStoreViewModel instance) {
    injectHereApi(instance, hereApiProvider.get());
    injectProtectedKioskApi(instance, protectedKioskApiProvider.get());
  }

  /**
   * Public static so other code can set the field without a provider; as a direct assignment it
   * needs the field visible in this package.
   */
  public static void injectHereApi(KioskCheckoutSelectStoreViewModel instance,
      HereAPIProvider hereApi) {
    instance.hereApi = hereApi;
  }

  public static void injectProtectedKioskApi(KioskCheckoutSelectStoreViewModel instance,
      ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }
}
