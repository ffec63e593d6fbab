/*
 * Builds a MyOrdersAdapter and fills the context and country config service it has as a
 * BaseMyOrdersAdapter. get uses the base type's static setters rather than setters of its own. A
 * MyOrdersAdapter can be passed to those setters because it is a BaseMyOrdersAdapter, and the
 * fields are reached through that type.
 */
package com.dalsadex.adapter;

import com.dalsadex.App;
import com.dalsadex.service.CountryConfigService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyOrdersAdapter_Factory implements Factory<MyOrdersAdapter> {
  private final Provider<App> contextProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private MyOrdersAdapter_Factory(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  @Override
  public MyOrdersAdapter get() {
    MyOrdersAdapter instance = newInstance();
    // The context is set first, then the country config service, the same order as in
    // BaseMyOrdersAdapter_MembersInjector.injectMembers.
    BaseMyOrdersAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    BaseMyOrdersAdapter_MembersInjector.injectCountryConfigService(instance, countryConfigServiceProvider.get());
    return instance;
  }

  public static MyOrdersAdapter_Factory create(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    return new MyOrdersAdapter_Factory(contextProvider, countryConfigServiceProvider);
  }

  public static MyOrdersAdapter newInstance() {
    return new MyOrdersAdapter();
  }
}
