package com.dalsadex.injection;

import dagger.android.AndroidInjector;

// Binds the injector factory of the AccessoryDetailsDialogFragment subcomponent.
public abstract class FragmentModule_ContributeAccessoryDetailsDialogFragment {
  /**
   * Private constructor: the class only carries the binding and is never instantiated.
   */
  private FragmentModule_ContributeAccessoryDetailsDialogFragment() {}

  /**
   * Maps the subcomponent factory to AndroidInjector.Factory so AccessoryDetailsDialogFragment
   * instances can be injected.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccessoryDetailsDialogFragmentSubcomponent.Factory builder);

  public static interface AccessoryDetailsDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
