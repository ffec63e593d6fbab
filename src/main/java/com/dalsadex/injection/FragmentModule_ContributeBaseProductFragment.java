/*
 * Declares a dagger.android subcomponent for BaseProductFragment. The abstract method exposes its
 * Factory as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.BaseProductFragment;

import dagger.android.AndroidInjector;

// Binds the injector factory of the BaseProductFragment subcomponent.
public abstract class FragmentModule_ContributeBaseProductFragment {
  private FragmentModule_ContributeBaseProductFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseProductFragmentSubcomponent.Factory builder);

  public static interface BaseProductFragmentSubcomponent extends AndroidInjector<BaseProductFragment> {
    @Override
    void inject(BaseProductFragment instance);

    /**
     * create takes the fragment to inject and returns the injector whose inject fills it.
     */
    interface Factory extends AndroidInjector.Factory<BaseProductFragment> {
      @Override
      AndroidInjector<BaseProductFragment> create(BaseProductFragment instance);
    }
  }
}
