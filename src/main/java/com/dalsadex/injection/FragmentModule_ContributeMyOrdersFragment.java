/*
 * Gives MyOrdersFragment a child subcomponent, reached through a lookup by its class.
 */
package com.dalsadex.injection;

import com.dalsadex.fragment.MyOrdersFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MyOrdersFragment subcomponent factory in the class-keyed injector map.
 */
@Module(
    subcomponents = FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeMyOrdersFragment {
  /**
   * Dagger never creates this module, because all of its members are abstract.
   */
  private FragmentModule_ContributeMyOrdersFragment() {}

  /**
   * A second binding for this class key in the same map makes the build fail.
   */
  @Binds
  @IntoMap
  @ClassKey(MyOrdersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyOrdersFragmentSubcomponent.Factory builder);

  /**
   * Inherits the bindings of whichever component installs this module.
   */
  @Subcomponent
  public interface MyOrdersFragmentSubcomponent extends AndroidInjector<MyOrdersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyOrdersFragment> {}
  }
}
