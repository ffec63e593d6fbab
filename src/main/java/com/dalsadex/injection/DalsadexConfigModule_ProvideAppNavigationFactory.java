/*
 * Supplies AppNavigation from the singleton DalsadexConfigModule through a stateless factory whose
 * one instance create() hands back every time.
 */
package com.dalsadex.injection;

import com.dalsadex.AppNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideAppNavigationFactory implements Factory<AppNavigation> {
  @Override
  public AppNavigation get() {
    return provideAppNavigation();
  }

  public static DalsadexConfigModule_ProvideAppNavigationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppNavigation provideAppNavigation() {
    // No caching here: each call reaches the module again, and a null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideAppNavigation());
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideAppNavigationFactory INSTANCE = new DalsadexConfigModule_ProvideAppNavigationFactory();

    private InstanceHolder() {}
  }
}
