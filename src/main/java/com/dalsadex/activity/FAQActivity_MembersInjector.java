/*
 * Fills an FAQActivity's navigation field: create wraps the provider, and each injectMembers call
 * fetches one AppNavigation and hands it to the static setter.
 */
package com.dalsadex.activity;

import com.dalsadex.AppNavigation;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets FAQActivity's navigation by a direct field write.
 */
public final class FAQActivity_MembersInjector implements MembersInjector<FAQActivity> {
  private final Provider<AppNavigation> navigationProvider;

  private FAQActivity_MembersInjector(Provider<AppNavigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  @Override
  public void injectMembers(FAQActivity instance) {
    // A throwing get() leaves the field unchanged.
    injectNavigation(instance, navigationProvider.get());
  }

  public static MembersInjector<FAQActivity> create(Provider<AppNavigation> navigationProvider) {
    return new FAQActivity_MembersInjector(navigationProvider);
  }

  public static void injectNavigation(FAQActivity instance, AppNavigation navigation) {
    // No null check; the field must stay non-private.
    instance.navigation = navigation;
  }
}
