package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Abstract with a private constructor, so it is never instantiated and only declares the binding
 * below.
 */
public abstract class DalsadexUIModule_ContributeHomeMainTabFragment {
  private DalsadexUIModule_ContributeHomeMainTabFragment() {}

  /**
   * Exposes the subcomponent's factory as a plain AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeBaseMainTabFragmentSubcomponent.Factory builder);

  public interface HomeBaseMainTabFragmentSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
