/*
 * Pairs HomeProfileTabFragment with an injector subcomponent; its Factory's create(fragment)
 * yields an injector whose inject(fragment) fills that fragment's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.HomeProfileTabFragment;

import dagger.android.AndroidInjector;

public abstract class DalsadexUIModule_ContributeHomeProfileTabFragment {
  private DalsadexUIModule_ContributeHomeProfileTabFragment() {}

  /**
   * Takes the concrete subcomponent factory and returns it under the wildcard
   * AndroidInjector.Factory<?> type.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeProfileTabFragmentSubcomponent.Factory builder);

  public interface HomeProfileTabFragmentSubcomponent extends AndroidInjector<HomeProfileTabFragment> {
    @Override
    void inject(HomeProfileTabFragment instance);

    interface Factory extends AndroidInjector.Factory<HomeProfileTabFragment> {
      @Override
      AndroidInjector<HomeProfileTabFragment> create(HomeProfileTabFragment instance);
    }
  }
}
