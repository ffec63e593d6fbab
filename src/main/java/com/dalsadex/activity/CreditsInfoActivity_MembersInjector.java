/*
 * Fills a CreditsInfoActivity's two service fields from providers held since construction. create
 * builds the injector once. Each injectMembers call asks both providers afresh and hands the
 * results to the static setters, which other code can also call directly.
 */
package com.dalsadex.activity;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets CreditsInfoActivity's two services by direct field writes.
 */
public final class CreditsInfoActivity_MembersInjector implements MembersInjector<CreditsInfoActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private CreditsInfoActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<PricesService> pricesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public void injectMembers(CreditsInfoActivity instance) {
    // Properties is set before prices. If either provider's get() throws, the call stops and the
    // remaining field keeps its prior value.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
  }

  public static MembersInjector<CreditsInfoActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<PricesService> pricesServiceProvider) {
    return new CreditsInfoActivity_MembersInjector(propertiesServiceProvider, pricesServiceProvider);
  }

  public static void injectPropertiesService(CreditsInfoActivity instance, PropertiesService propertiesService) {
    // Writes the field without checking for null, so the field must stay reachable from this
    // package.
    instance.propertiesService = propertiesService;
  }

  public static void injectPricesService(CreditsInfoActivity instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }
}
