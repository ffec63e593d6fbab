/*
 * Fills the two injected fields of a BaseMyOrdersAdapter, the App context and the
 * CountryConfigService, after the adapter has been built. injectMembers takes one value from each
 * stored provider and hands it to the matching static setter. The subclass factories and injectors
 * call those same static setters directly, so these base-class fields are always written in this
 * one place.
 */
package com.dalsadex.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsadex.App;
import com.dalsadex.service.CountryConfigService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseMyOrdersAdapter_MembersInjector<T extends RecyclerView.ViewHolder> implements MembersInjector<BaseMyOrdersAdapter<T>> {
  private final Provider<App> contextProvider;

  private final Provider<CountryConfigService> countryConfigServiceProvider;

  private BaseMyOrdersAdapter_MembersInjector(Provider<App> contextProvider,
      Provider<CountryConfigService> countryConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.countryConfigServiceProvider = countryConfigServiceProvider;
  }

  public static <T extends RecyclerView.ViewHolder> MembersInjector<BaseMyOrdersAdapter<T>> create(
      Provider<App> contextProvider, Provider<CountryConfigService> countryConfigServiceProvider) {
    return new BaseMyOrdersAdapter_MembersInjector<T>(contextProvider, countryConfigServiceProvider);
  }

  @Override
  public void injectMembers(BaseMyOrdersAdapter<T> instance) {
    // The context is set before the country config service. If the second provider throws, the
    // adapter keeps only its context from this call.
    injectContext(instance, contextProvider.get());
    injectCountryConfigService(instance, countryConfigServiceProvider.get());
  }

  public static <T extends RecyclerView.ViewHolder> void injectContext(BaseMyOrdersAdapter<T> instance,
      App context) {
    instance.context = context;
  }

  public static <T extends RecyclerView.ViewHolder> void injectCountryConfigService(
      BaseMyOrdersAdapter<T> instance, CountryConfigService countryConfigService) {
    instance.countryConfigService = countryConfigService;
  }
}
