/*
 * Injects a HomeBaseMainTabFragment with a PricesService, a UserService and a Market. create
 * stores the three providers. injectMembers reads them in that order and passes each result to its
 * own static setter, which writes the field directly. A failing get() stops injection there and
 * leaves the fields after it unassigned.
 */
package com.dalsadex.fragment;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeBaseMainTabFragment_MembersInjector implements MembersInjector<HomeBaseMainTabFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<UserService> userServiceProvider;

  // Supplies a Market object rather than a service. It is still obtained through get() at
  // injection time and stored in appMarket.
  private final Provider<Market> appMarketProvider;

  private HomeBaseMainTabFragment_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<UserService> userServiceProvider, Provider<Market> appMarketProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.appMarketProvider = appMarketProvider;
  }

  public static MembersInjector<HomeBaseMainTabFragment> create(
      Provider<PricesService> pricesServiceProvider, Provider<UserService> userServiceProvider,
      Provider<Market> appMarketProvider) {
    return new HomeBaseMainTabFragment_MembersInjector(pricesServiceProvider, userServiceProvider, appMarketProvider);
  }

  public static void injectPricesService(HomeBaseMainTabFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectUserService(HomeBaseMainTabFragment instance, UserService userService) {
    instance.userService = userService;
  }

  // Plain assignment: whatever Market the caller passes, including null, ends up in appMarket.
  public static void injectAppMarket(HomeBaseMainTabFragment instance, Market appMarket) {
    instance.appMarket = appMarket;
  }

  @Override
  public void injectMembers(HomeBaseMainTabFragment instance) {
    injectPricesService(instance, pricesServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    // Last in the sequence, so appMarket is set only if both service providers returned without
    // throwing.
    injectAppMarket(instance, appMarketProvider.get());
  }
}
