/*
 * Assigns the appMarket field of a RateDialogFragment. create stores one Market provider, and each
 * injectMembers call asks it for a value and passes that to injectAppMarket, which writes the
 * field without checks.
 */
package com.dalsadex.fragment;

import com.dalsadex.data.domain.Market;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RateDialogFragment_MembersInjector implements MembersInjector<RateDialogFragment> {
  private final Provider<Market> appMarketProvider;

  private RateDialogFragment_MembersInjector(Provider<Market> appMarketProvider) {
    this.appMarketProvider = appMarketProvider;
  }

  public static MembersInjector<RateDialogFragment> create(Provider<Market> appMarketProvider) {
    return new RateDialogFragment_MembersInjector(appMarketProvider);
  }

  @Override
  public void injectMembers(RateDialogFragment instance) {
    // The Market is resolved at injection time, not when create is called.
    injectAppMarket(instance, appMarketProvider.get());
  }

  public static void injectAppMarket(RateDialogFragment instance,
      Market appMarket) {
    instance.appMarket = appMarket;
  }
}
