/*
 * Injects propertiesService into a MyOrdersEmptyFragment. The provider passed to create is read
 * only inside injectMembers, and the value is assigned through the static setter.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyOrdersEmptyFragment_MembersInjector implements MembersInjector<MyOrdersEmptyFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private MyOrdersEmptyFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider) {
    // Stored without a null check, so a null provider fails only when injectMembers calls get().
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  public static MembersInjector<MyOrdersEmptyFragment> create(
      Provider<PropertiesService> propertiesServiceProvider) {
    return new MyOrdersEmptyFragment_MembersInjector(propertiesServiceProvider);
  }

  public static void injectPropertiesService(MyOrdersEmptyFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  @Override
  public void injectMembers(MyOrdersEmptyFragment instance) {
    // Repeating injection on the same fragment replaces propertiesService with a fresh get()
    // result.
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }
}
