/*
 * Declares a dagger.android subcomponent that injects one AccessoryDetailsDialogFragment. The
 * abstract method exposes that subcomponent's Factory as a wildcard AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.AccessoryDetailsDialogFragment;

import dagger.android.AndroidInjector;

// Binds the injector factory of the AccessoryDetailsDialogFragment subcomponent.
public abstract class FragmentModule_ContributeAccessoryDetailsDialogFragment {
  /**
   * The private constructor, together with the abstract class, means this holder of declarations
   * is never instantiated.
   */
  private FragmentModule_ContributeAccessoryDetailsDialogFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccessoryDetailsDialogFragmentSubcomponent.Factory builder);

  public static interface AccessoryDetailsDialogFragmentSubcomponent extends AndroidInjector<AccessoryDetailsDialogFragment> {
    @Override
    void inject(AccessoryDetailsDialogFragment instance);

    /**
     * create receives the fragment to be injected and returns an injector tied to that one
     * instance.
     */
    interface Factory extends AndroidInjector.Factory<AccessoryDetailsDialogFragment> {
      @Override
      AndroidInjector<AccessoryDetailsDialogFragment> create(AccessoryDetailsDialogFragment instance);
    }
  }
}
