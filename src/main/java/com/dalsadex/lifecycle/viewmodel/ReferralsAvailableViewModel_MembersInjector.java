/*
 * Fills a ReferralsAvailableViewModel with a prices service, a share URL generator and the
 * protected API provider, each pulled from its own Dagger provider when injectMembers runs. create
 * stores the three providers unresolved, and the three static setters assign single fields from
 * values the caller already holds.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.util.ShareUrlGenerator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReferralsAvailableViewModel_MembersInjector
    implements MembersInjector<ReferralsAvailableViewModel> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ShareUrlGenerator> shareGeneratorProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  /**
   * Parameter order is prices, share generator, then protected API, the same as in create. All
   * three type arguments differ, so a call that passes them out of order does not compile.
   */
  private ReferralsAvailableViewModel_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<ShareUrlGenerator> shareGeneratorProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.shareGeneratorProvider = shareGeneratorProvider;
    this.protectedApiProvider = protectedApiProvider;
  }

  /**
   * Fields are set in declaration order. For example, if the share generator's get throws,
   * pricesService is already set while protectedApi is not.
   */
  @Override
  public void injectMembers(ReferralsAvailableViewModel instance) {
    instance.pricesService = pricesServiceProvider.get();
    instance.shareGenerator = shareGeneratorProvider.get();
    instance.protectedApi = protectedApiProvider.get();
  }

  public static MembersInjector<ReferralsAvailableViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<ShareUrlGenerator> shareGeneratorProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider) {
    return new ReferralsAvailableViewModel_MembersInjector(
        pricesServiceProvider, shareGeneratorProvider, protectedApiProvider);
  }

  public static void injectPricesService(
      ReferralsAvailableViewModel instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectShareGenerator(
      ReferralsAvailableViewModel instance, ShareUrlGenerator shareGenerator) {
    instance.shareGenerator = shareGenerator;
  }

  public static void injectProtectedApi(
      ReferralsAvailableViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }
}
