package com.dalsadex.injection;

import dagger.android.AndroidInjector;

// Binds the injector factory of the BaseProductFragment subcomponent.
public abstract class FragmentModule_ContributeBaseProductFragment {
  /**
   * Private constructor: the class only carries the binding and is never instantiated.
   */
  private FragmentModule_ContributeBaseProductFragment() {}

  /**
   * Maps the subcomponent factory to AndroidInjector.Factory for BaseProductFragment injection.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseProductFragmentSubcomponent.Factory builder);

  public static interface BaseProductFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
