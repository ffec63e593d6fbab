/*
 * Gives ReferralsAvailableFragment a child subcomponent, found through a lookup by the fragment's
 * class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.ReferralsAvailableFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ReferralsAvailableFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeReferralsAvailableFragment {
  /**
   * Dagger reads only the abstract bindings here and never creates an instance.
   */
  private FragmentModule_ContributeReferralsAvailableFragment() {}

  /**
   * A duplicate key for this class in the same map is reported as a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ReferralsAvailableFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReferralsAvailableFragmentSubcomponent.Factory builder);

  /**
   * Declared as a child of whichever component installs this module, so it shares that component's
   * bindings.
   */
  @Subcomponent
  public interface ReferralsAvailableFragmentSubcomponent extends AndroidInjector<ReferralsAvailableFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReferralsAvailableFragment> {}
  }
}
