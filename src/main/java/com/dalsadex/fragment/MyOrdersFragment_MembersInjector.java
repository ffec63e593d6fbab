/*
 * Assigns a MyOrdersAdapter to a MyOrdersFragment. create stores the provider, and injectMembers
 * fetches an adapter and writes it through injectAdapter.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.MyOrdersAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyOrdersFragment_MembersInjector implements MembersInjector<MyOrdersFragment> {
  private final Provider<MyOrdersAdapter> adapterProvider;

  private MyOrdersFragment_MembersInjector(Provider<MyOrdersAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MyOrdersFragment> create(
      Provider<MyOrdersAdapter> adapterProvider) {
    return new MyOrdersFragment_MembersInjector(adapterProvider);
  }

  // Replaces adapter unconditionally, including with null if the caller passes null.
  public static void injectAdapter(MyOrdersFragment instance, MyOrdersAdapter adapter) {
    instance.adapter = adapter;
  }

  @Override
  public void injectMembers(MyOrdersFragment instance) {
    // The adapter comes from get() on each call, not from create.
    injectAdapter(instance, adapterProvider.get());
  }
}
