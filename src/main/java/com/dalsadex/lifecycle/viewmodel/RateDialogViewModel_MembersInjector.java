/*
 * Supplies a RateDialogViewModel with the Market value bound in Dagger, read through a provider
 * each time injectMembers runs; injectAppMarket assigns a Market directly when the caller already
 * has one.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.data.domain.Market;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RateDialogViewModel_MembersInjector
    implements MembersInjector<RateDialogViewModel> {
  private final Provider<Market> appMarketProvider;

  private RateDialogViewModel_MembersInjector(Provider<Market> appMarketProvider) {
    this.appMarketProvider = appMarketProvider;
  }

  /**
   * A null instance fails with NullPointerException on this assignment, after the provider's get
   * has already run.
   */
  @Override
  public void injectMembers(RateDialogViewModel instance) {
    instance.appMarket = appMarketProvider.get();
  }

  public static MembersInjector<RateDialogViewModel> create(Provider<Market> appMarketProvider) {
    return new RateDialogViewModel_MembersInjector(appMarketProvider);
  }

  public static void injectAppMarket(
      RateDialogViewModel instance, Market appMarket) {
    instance.appMarket = appMarket;
  }
}
