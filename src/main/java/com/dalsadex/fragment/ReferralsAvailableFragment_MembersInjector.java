/*
 * Injects a ReferralsAvailableFragment with a PropertiesService and a PricesService. create stores
 * one provider for each. injectMembers fetches from them in that order and hands each value to its
 * static setter, which writes the matching field. Calling injectMembers twice on the same fragment
 * fetches again and overwrites both fields.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReferralsAvailableFragment_MembersInjector implements MembersInjector<ReferralsAvailableFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private ReferralsAvailableFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  public static MembersInjector<ReferralsAvailableFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider) {
    return new ReferralsAvailableFragment_MembersInjector(propertiesServiceProvider, pricesServiceProvider);
  }

  @Override
  public void injectMembers(ReferralsAvailableFragment instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    // If the properties provider's get() throws, this line never runs and the prices field keeps
    // its earlier value.
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static void injectPropertiesService(ReferralsAvailableFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesService(ReferralsAvailableFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }
}
