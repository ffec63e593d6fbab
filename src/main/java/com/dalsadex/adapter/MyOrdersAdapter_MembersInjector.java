/*
 * Fills the context and country config service on a MyOrdersAdapter that already exists. It keeps
 * its own two providers but has no setters of its own, handing both writes to
 * BaseMyOrdersAdapter_MembersInjector. Any change to how those base-type fields are set therefore
 * applies here too.
 */
package com.dalsadex.adapter;

import com.dalsadex.App;
import com.dalsadex.service.CountryConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyOrdersAdapter_MembersInjector implements MembersInjector<MyOrdersAdapter> {
  private final Provider<App> contextProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private MyOrdersAdapter_MembersInjector(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static MembersInjector<MyOrdersAdapter> create(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new MyOrdersAdapter_MembersInjector(contextProvider, countryConfigServiceProvider);
  }

  @Override
  public void injectMembers(MyOrdersAdapter instance) {
    // The context is written before the country config service. If the second provider throws,
    // only the context is set.
    BaseMyOrdersAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }
}
