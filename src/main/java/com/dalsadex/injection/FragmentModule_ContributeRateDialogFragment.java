/*
 * Lets RateDialogFragment be injected through its own child subcomponent.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.RateDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RateDialogFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeRateDialogFragment {
  /**
   * All members are abstract, so Dagger never needs an instance.
   */
  private FragmentModule_ContributeRateDialogFragment() {}

  /**
   * Each class key may appear only once in this map, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(RateDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RateDialogFragmentSubcomponent.Factory builder);

  /**
   * Inherits its parent component's bindings and adds no modules.
   */
  @Subcomponent
  public interface RateDialogFragmentSubcomponent extends AndroidInjector<RateDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RateDialogFragment> {}
  }
}
