/*
 * Declares how HomeBaseMainTabFragment gets its dependencies: a subcomponent that injects one
 * fragment instance, created through its nested Factory, which bindAndroidInjectorFactory exposes
 * as a generic AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.HomeBaseMainTabFragment;

import dagger.android.AndroidInjector;

public abstract class DalsadexUIModule_ContributeHomeMainTabFragment {
  /**
   * Private constructor: the class only carries declarations and is never instantiated.
   */
  private DalsadexUIModule_ContributeHomeMainTabFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeBaseMainTabFragmentSubcomponent.Factory builder);

  public interface HomeBaseMainTabFragmentSubcomponent extends AndroidInjector<HomeBaseMainTabFragment> {
    @Override
    void inject(HomeBaseMainTabFragment instance);

    interface Factory extends AndroidInjector.Factory<HomeBaseMainTabFragment> {
      @Override
      AndroidInjector<HomeBaseMainTabFragment> create(HomeBaseMainTabFragment instance);
    }
  }
}
