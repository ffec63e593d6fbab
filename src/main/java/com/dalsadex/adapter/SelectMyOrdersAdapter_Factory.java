/*
 * Builds a SelectMyOrdersAdapter and fills the context and country config service it has as a
 * BaseMyOrdersAdapter. Like MyOrdersAdapter_Factory, get writes both through the static setters of
 * BaseMyOrdersAdapter_MembersInjector. The two subclasses therefore share one injection path for
 * those fields.
 */
package com.dalsadex.adapter;

import com.dalsadex.App;
import com.dalsadex.service.CountryConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectMyOrdersAdapter_Factory implements Factory<SelectMyOrdersAdapter> {
  private final Provider<App> contextProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private SelectMyOrdersAdapter_Factory(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  @Override
  public SelectMyOrdersAdapter get() {
    // The constructor runs before either field is set, so it cannot rely on the context or the
    // country config service. If a provider throws, the instance is dropped.
    SelectMyOrdersAdapter instance = newInstance();
    BaseMyOrdersAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
    return instance;
  }

  public static SelectMyOrdersAdapter_Factory create(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new SelectMyOrdersAdapter_Factory(contextProvider, countryConfigServiceProvider);
  }

  public static SelectMyOrdersAdapter newInstance() {
    return new SelectMyOrdersAdapter();
  }
}
