/*
 * Puts an order-list adapter into a SelectConcernedOrderActivity: create stores one provider, and
 * injectMembers takes a value from it each time it runs and assigns it through the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.adapter.SelectMyOrdersAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectConcernedOrderActivity_MembersInjector implements MembersInjector<SelectConcernedOrderActivity> {
  private final Provider<SelectMyOrdersAdapter> adapterProvider;

  private SelectConcernedOrderActivity_MembersInjector(Provider<SelectMyOrdersAdapter> adapterProvider) {  
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SelectConcernedOrderActivity instance) {
    // get runs on every injection, so injecting two activities asks the provider twice.
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<SelectConcernedOrderActivity> create(Provider<SelectMyOrdersAdapter> adapterProvider) {  
    return new SelectConcernedOrderActivity_MembersInjector(adapterProvider);
  }

  public static void injectAdapter(SelectConcernedOrderActivity instance, SelectMyOrdersAdapter adapter) {
    instance.adapter = adapter;
  }
}
