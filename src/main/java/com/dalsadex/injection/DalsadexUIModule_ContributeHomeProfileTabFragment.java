package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated; it exists only to carry the binding declaration.
 */
public abstract class DalsadexUIModule_ContributeHomeProfileTabFragment {
  private DalsadexUIModule_ContributeHomeProfileTabFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeProfileTabFragmentSubcomponent.Factory builder);

  /**
   * inject takes Object, so any value type-checks here at compile time.
   */
  public interface HomeProfileTabFragmentSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
