/*
 * Fills the context and country config service on a SelectMyOrdersAdapter that already exists. It
 * holds its own providers but hands both writes to BaseMyOrdersAdapter_MembersInjector, so the
 * fields are set the same way as for MyOrdersAdapter.
 */
package com.dalsadex.adapter;

import com.dalsadex.App;
import com.dalsadex.service.CountryConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectMyOrdersAdapter_MembersInjector implements MembersInjector<SelectMyOrdersAdapter> {
  private final Provider<App> contextProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectMyOrdersAdapter_MembersInjector(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static MembersInjector<SelectMyOrdersAdapter> create(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectMyOrdersAdapter_MembersInjector(contextProvider, countryConfigServiceProvider);
  }

  @Override
  public void injectMembers(SelectMyOrdersAdapter instance) {
    // Each call reads both providers again, context first. If the second provider throws, the
    // context has already been replaced.
    BaseMyOrdersAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }
}
